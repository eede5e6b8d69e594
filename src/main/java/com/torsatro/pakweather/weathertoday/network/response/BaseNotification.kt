/*
 * Pairs an optional date with an optional list of weather notifications.
 */
package com.torsatro.pakweather.weathertoday.network.response

data class BaseNotification(
    val date: String? = null,
    val notifications: List<WeatherNotification>? = null
)
