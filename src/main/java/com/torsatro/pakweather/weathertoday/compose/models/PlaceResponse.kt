/*
 * Holds a parcelable place with optional address parts and coordinates. It converts itself into a
 * FavLocationRequest for a user and can be built from a Locality.
 */
package com.torsatro.pakweather.weathertoday.compose.models

import android.os.Parcelable
import com.torsatro.pakweather.weathertoday.network.requests.FavLocationRequest
import com.torsatro.pakweather.weathertoday.network.response.Locality
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceResponse(
    val address: String? = null,
    val city: String? = null,
    val district: String? = null,
    val division: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val province: String? = null,
    val sector: String? = null,
    val street: String? = null,
) : Parcelable {
    /**
     * lat and long use toString, so a null coordinate becomes the text "null"; the whole place is
     * passed on as locality.
     */
    fun toAddLocationRequest(userId: String): FavLocationRequest {
        // locationID joins lat and lng with no separator, so 31.5 and 74.3 give "31.574.3".
        return FavLocationRequest(
            lat = lat.toString(),
            long = lng.toString(),
            id = userId,
            locationID = "$lat$lng",
            locality = this
        )
    }

    companion object {
        /**
         * Copies only address and city, so every other field stays null.
         */
        fun fromLocality(locality: Locality): PlaceResponse {
            return PlaceResponse(
                address = locality.address,
                city = locality.city
            )
        }
    }
}
