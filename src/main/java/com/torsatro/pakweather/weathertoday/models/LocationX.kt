/*
 * A coordinate pair tagged with the location status it was obtained under.
 */
package com.torsatro.pakweather.weathertoday.models

import com.torsatro.pakweather.weathertoday.compose.alerts.models.LatLng

data class LocationX(val lat: Double, val long: Double, val status: LocationStatus) {
    companion object {
        fun fromLatLng(latLng: LatLng, status: LocationStatus): LocationX {
            return LocationX(latLng.latitude, latLng.longitude, status)
        }
    }

    /**
     * Uses exact equality on both coordinates, so a point even slightly off does not count as the
     * default.
     */
    fun isDefaultLoc(): Boolean = lat == 33.65875017 && long == 73.05349535
}
