/*
 * Parcelable location model that pairs coordinates with an optional place response, and offers a
 * fixed fallback location plus a readable text form.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.models

import android.os.Parcelable
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(
    val lat: Double,
    val locality: PlaceResponse? = PlaceResponse(),
    val long: Double
):Parcelable{
    companion object {
        fun hardCoddedLocation(): Location{
            // Each call builds a new instance, with coordinates parsed from string literals.
            return Location(
                lat = "33.65875017".toDouble(),
                locality = PlaceResponse(address = "Islamabad"),
                long = "73.05349535".toDouble()
            )
        }
    }

    override fun toString(): String {
        // A null locality renders as "null" before the bracketed coordinates.
        return "$locality, [$lat, $long]"
    }
}
