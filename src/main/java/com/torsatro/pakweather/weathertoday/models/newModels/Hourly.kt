/*
 * Holds one hourly weather reading as a mutable record whose fields all start as null, so callers
 * can create it empty and fill in only the values they have.
 */
package com.torsatro.pakweather.weathertoday.models.newModels

/**
 * Equality, hashing and copy cover all twenty properties; windGust is typed Any?, so its part of
 * equality relies on the equals of whatever object it holds.
 */
data class Hourly (
    var conditionDescUrdu: String? = null,
    var dayOfWeek: String? = null,
    var dew: Double? = null,
    var feelsLike: Double? = null,
    var heatIndex: Double? = null,
    var hum: Int? = null,
    var prec: Int? = null,
    var precType: String? = null,
    var pressure: Double? = null,
    var temp: Double? = null,
    var time: String? = null,
    var uv: Int? = null,
    var vis: Int? = null,
    var weatherCondition: String? = null,
    var weatherConditionIcon: String? = null,
    var windChill: Double? = null,
    var windDir: Int? = null,
    var windDirectionCardinal: String? = null,
    var windGust: Any? = null,
    var windSpeed: Int? = null,

)
