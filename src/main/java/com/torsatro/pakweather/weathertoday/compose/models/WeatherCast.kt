/*
 * A closed set of weather row kinds, so a when over WeatherCast can cover every case: hourly,
 * daily, date-only lock and next-rain entries.
 */
package com.torsatro.pakweather.weathertoday.compose.models

sealed class WeatherCast{

    class NowCast(val hourOfDay: String, val icon: String, val temperature: Int, val iconId: Int,val dayNight: String): WeatherCast()

    class ForeCast(val highTemp: Int?, val lowTemp: Int?, val icon: String, val dayOfWeek: String, val iconId: Int, val dayNight: String): WeatherCast()

    class Lock(val date: String): WeatherCast()

    /**
     * Every field is nullable and defaults to null.
     */
    class NextRain(val status: Boolean? = null, val weatherCondition: String? = null, val precType: String? = null, val prec: Float? = null, val date: String? = null, val dayOfWeek: String? = null) : WeatherCast()

}
