package com.torsatro.pakweather.weathertoday.network.response

/** Record of auth/refresh-token: the new auth token. */
data class RefreshTokenResponse(
    val token: String? = null
)
