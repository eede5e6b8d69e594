/*
 * Nullable holder for current, feels-like, minimum and maximum temperatures, weather condition
 * text (including an Urdu form), icon and a day/night marker.
 */
package com.torsatro.pakweather.weathertoday.models.newModels

data class MiniStats(
    var feelsLike: Float? = null,
    var maxTemp: Float? = null,
    var minTemp: Float? = null,
    var temp: Float? = null,
    var weatherCondition: String? = null,
    var weatherConditionUrdu: String? = null,
    var weatherConditionIcon: String? = null,
    var iconId: Int? = null,
    var dayOrNight:String? = null
)
