package com.torsatro.pakweather.weathertoday.network

import okhttp3.Interceptor
import okhttp3.Response

/** Adds an HTTP Basic Authorization header built from the given credentials to every request. */
class BasicAuthInterceptor(username: String, password: String) : Interceptor {
    /**
     * The header value is encoded once here. Changing BasicLogins later does not reach an
     * interceptor already built.
     */
    private val credentials = okhttp3.Credentials.basic(username, password)

    /**
     * header() replaces any Authorization header already on the request instead of adding a second
     * one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", credentials).build())
}

/** Adds the user's auth token as a Bearer Authorization header to every request. */
class AuthInterceptor(private val token: String) : Interceptor {
    /**
     * The token is fixed at construction, so a refreshed token needs a new interceptor and client.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
}
