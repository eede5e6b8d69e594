package com.torsatro.pakweather.weathertoday.network.requests

/** Login credentials as CacheManager keeps them. */
data class LoginRequest(
    val phone: String? = null,
    val password: String? = null
)
