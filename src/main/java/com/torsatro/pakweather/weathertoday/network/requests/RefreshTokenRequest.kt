package com.torsatro.pakweather.weathertoday.network.requests

/** Body of auth/refresh-token: the expired auth token and the refresh token that renews it. */
data class RefreshTokenRequest(
    val authToken: String,
    val refreshToken: String
)
