package com.torsatro.pakweather.weathertoday.network

/**
 * The one setting for the backend services' Basic-auth logins, beside [BaseUrls]: service name to
 * user name and password. The real values were stripped from the sources; these placeholders are
 * sent unless something (a test, a backend stand-in) sets its own before the first request, as the
 * clients are built once.
 */
object BasicLogins {
    /**
     * Volatile covers replacing the whole map, so change logins by assigning a new map.
     */
    @Volatile
    var logins: Map<String, Pair<String, String>> = mapOf(
        "weather" to ("weather" to "weather-secret"),
        "geo" to ("geo" to "geo-secret"),
        "conventional" to ("conventional" to "conventional-secret"),
        "app" to ("app" to "app-secret"),
    )
}

/** The login [BasicLogins] holds for [service], read when an interceptor is built. */
open class ServiceLogin(private val service: String) {
    /**
     * getValue throws NoSuchElementException for a service with no entry. Each read goes to the
     * current map, but interceptors built earlier keep the old values.
     */
    val username: String get() = BasicLogins.logins.getValue(service).first
    val password: String get() = BasicLogins.logins.getValue(service).second
}

/** [W] weather service on internalservices. */
object Credentials : ServiceLogin("weather")

/** [G] geo/places service on internalservices. */
object GeoCredentials : ServiceLogin("geo")

/** WebServicesProvider.conventionalService. */
object ConvCredentials : ServiceLogin("conventional")

/** [B] basic-auth app service (OTP, guest registration, token refresh). */
object CustomCredentials : ServiceLogin("app")
