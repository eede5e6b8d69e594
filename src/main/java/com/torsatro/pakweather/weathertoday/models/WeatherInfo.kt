package com.torsatro.pakweather.weathertoday.models

/**
 * Icon defaults to 0 but is nullable, so callers must handle both null and zero.
 */
data class WeatherInfo(
    val title: String = "", // Default value for empty title
    val weatherData: String = "", // Default value for empty weather data
    val icon: Int? = 0, // Default value for missing icon
    val iconRotation: Boolean = false // Default value for rotation
)
