/*
 * Pairs a success flag with a script payload typed as Any.
 */
package com.torsatro.pakweather.weathertoday.network.response

data class ScriptResponse(
    val success: Boolean,
    val script: Any
)
