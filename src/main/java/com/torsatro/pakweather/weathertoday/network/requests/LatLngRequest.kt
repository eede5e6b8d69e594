package com.torsatro.pakweather.weathertoday.network.requests

import com.torsatro.pakweather.weathertoday.network.response.Locality

/** Body of weatherInternal/byLatLong: the coordinates as text plus the optional locality. */
data class LatLngRequest(
    val lat: String? = null,
    val long: String? = null,
    val locality: Locality? = null
)
