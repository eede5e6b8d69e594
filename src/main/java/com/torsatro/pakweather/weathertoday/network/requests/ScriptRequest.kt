/*
 * Bundles name, gender, coordinates, temperature range and pc as fixed values, while language,
 * personalityType and locality stay mutable and default to empty or null.
 */
package com.torsatro.pakweather.weathertoday.network.requests

import com.torsatro.pakweather.weathertoday.network.response.Locality

data class ScriptRequest(
    val name: String,
    val gender: String,
    val lat: Double,
    val long: Double,
    val minTemp: Float,
    val maxTemp: Float,
    val pc : Int,
    var language: String = "",
    var personalityType: String = "",
    var locality: Locality? = null
    )
