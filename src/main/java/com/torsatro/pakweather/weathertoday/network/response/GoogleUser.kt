/*
 * Holds a Google account's email and name, both mutable and defaulting to empty.
 */
package com.torsatro.pakweather.weathertoday.network.response

data class GoogleUser(
        var email: String? = "",
        var name: String? = ""
)
