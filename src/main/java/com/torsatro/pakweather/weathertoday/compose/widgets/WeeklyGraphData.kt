/*
 * Holds one day's label and an optional temperature.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

data class WeeklyGraphData(val day: String = "", val temperature: Float? = null)
