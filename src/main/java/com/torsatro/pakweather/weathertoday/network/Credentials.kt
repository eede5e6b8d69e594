package com.torsatro.pakweather.weathertoday.network

// Basic-auth credentials of the backend services. The real values were stripped from the
// sources; these placeholders are sent as they are.

/** [W] weather service on internalservices. */
object Credentials {
    const val username = "weather"
    const val password = "weather-secret"
}

/** [G] geo/places service on internalservices. */
object GeoCredentials {
    const val username = "geo"
    const val password = "geo-secret"
}

/** WebServicesProvider.conventionalService. */
object ConvCredentials {
    const val username = "conventional"
    const val password = "conventional-secret"
}

/** [B] basic-auth app service (OTP, guest registration, token refresh). */
object CustomCredentials {
    const val username = "app"
    const val password = "app-secret"
}
