/*
 * Favourite-location payload; coordinates and ids are strings that default to empty, but locality
 * must always be given.
 */
package com.torsatro.pakweather.weathertoday.network.requests

import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse

data class FavLocationRequest(
    val lat: String = "",
    val long: String = "",
    val id: String = "",
    val locationID: String = "",
    val locality: PlaceResponse
)
