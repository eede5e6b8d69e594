/*
 * Holds a mutable latitude and longitude pair; both stay null until set.
 */
package com.torsatro.pakweather.weathertoday.network.requests

data class WeatherApiRequest(
    var lat: Double? = null,
    var long: Double? = null,
)
