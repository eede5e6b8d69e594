/*
 * Holds one forecast entry's values as a plain data holder: temperatures, wind, sun and moon
 * times, and condition text, with no logic of its own.
 */
package com.torsatro.pakweather.weathertoday.models.newModels

/**
 * Every property is a nullable var defaulting to null, so the class can be built with no arguments
 * and filled later; any unset field reads as null, so callers must null-check before use.
 */
data class Forcast (
	var conditionDescUrdu: String? = null,
	var dayOfWeek: String? = null,
	var heatIndex: Int? = null,
	var hum: Int? = null,
	var maxTemp: Int? = null,
	var minTemp: Int? = null,
	var moonPhase: String? = null,
	var moonrise: String? = null,
	var moonset: String? = null,
	var narrative: String? = null,
	var prec: Int? = null,
	var precType: String? = null,
	var sunrise: String? = null,
	var sunset: String? = null,
	var temp: Int? = null,
	var time: String? = null,
	var uv: Int? = null,
	var weatherCondition: String? = null,
	var weatherConditionIcon: String? = null,
	var windChill: Int? = null,
	var windDir: Int? = null,
	var windDirectionCardinal: String? = null,
	var windSpeed: Int? = null
)
