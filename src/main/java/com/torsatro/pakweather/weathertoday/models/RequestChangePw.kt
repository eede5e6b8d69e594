/*
 * Pairs a phone number with a password, both defaulting to empty strings.
 */
package com.torsatro.pakweather.weathertoday.models

data class RequestChangePw(
    val phone: String = "",
    val password: String = ""
)
