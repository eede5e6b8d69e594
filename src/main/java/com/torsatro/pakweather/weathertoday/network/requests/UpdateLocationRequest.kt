/*
 * Carries a read-only, nullable id, coordinates, barPressure and locality; only locality defaults
 * to null, and the others default to empty or zero.
 */
package com.torsatro.pakweather.weathertoday.network.requests

import com.torsatro.pakweather.weathertoday.network.response.Locality

data class UpdateLocationRequest(
    val id : String? = "",
    val lat : Double? = 0.0,
    val long : Double? = 0.0,
    val barPressure : Int? = 0,
    val locality: Locality? = null
)
