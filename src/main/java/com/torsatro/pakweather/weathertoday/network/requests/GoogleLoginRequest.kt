package com.torsatro.pakweather.weathertoday.network.requests

/** Body of users/googleLogin: the signed-in Google account. */
data class GoogleLoginRequest(
    val email: String? = null,
    val name: String? = null
)
