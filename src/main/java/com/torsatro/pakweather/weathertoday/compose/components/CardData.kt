/*
 * Builds the display model for weather cards: a sealed type with one variant carrying formatted
 * weather text and another, with no data, for the add-location card. fromStats reads a
 * WeatherDetails and the global unit setting and turns the numbers into strings, putting "--" or
 * an empty string where a value is null. empty returns fixed sample values instead. Network state
 * and location access are left at their defaults by both factories.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import android.content.Context
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.dialogs.Constants
import com.torsatro.pakweather.weathertoday.dialogs.LottieUrls
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails
import com.torsatro.pakweather.weathertoday.utills.NumericUtils.toSingleDecimal
import com.torsatro.pakweather.weathertoday.utills.WeatherUtils.toSetUnit
import kotlin.math.roundToInt

/**
 * Smart data structure that holds display config + network state
 */

sealed class CardData {

    // Existing card with weather data
    data class CardWeatherNewData(
        val locationPartA: String,
        val locationPartB: String,
        val temperature: String,
        val tempUnit: String = "",
        val weatherCondition: String,
        val high: String,
        val low: String,
        val lottieUrl: String,
        val dayNight: String,
        val iconId: Int?,
        val showHighLow: Boolean = true,
        val showFeelsLike: Boolean = true,
        val feelsLike: String,
        val distance: String,
        val fontSettings: FontSettings,
        val networkResult: NetworkResult<Any> = NetworkResult.Idle(),
        val hasLocationAccess: Boolean = true
    ) : CardData() {
        companion object {
            /**
             * Makes a card from one WeatherDetails, reading Constants.settings at call time so the
             * unit label follows the current setting.
             */
            fun fromStats(
                context: Context,
                weatherDetails: WeatherDetails
            ): CardWeatherNewData {
                val miniLocation = weatherDetails.miniLocation
                val miniStats = weatherDetails.miniStats
                val locality = miniLocation.locality

                val unit = context.getString(
                    if (Constants.settings.isUnitCelcius) R.string.celcius_unit
                    else R.string.farenheit_unit
                )
                // The high/low row shows only when both bounds exist, but high and low strings are
                // still built below, falling back to "--".
                val showHighLow = miniStats.maxTemp != null && miniStats.minTemp != null
                // A missing feels-like gives an empty string, and showFeelsLike is also false in
                // that case. The value is rounded before toSetUnit, so 24.6 becomes 25 first.
                val feelsLike =
                    "${if (miniStats.feelsLike != null)
                        miniStats.feelsLike?.roundToInt()?.toSetUnit().toString() + "°" + unit
                    else
                        ""}"

                // Values below 1 are scaled by 1000 and labelled meters, so 0.45 is passed on as
                // 450 meters. Values of 1 or more stay in km, and a null distance shows "--".
                val distance = miniLocation.distance?.let {
                    if (it < 1f) "${(it * 1000).toSingleDecimal()} meters away"
                    else "${it.toSingleDecimal()} km away"
                } ?: "--"

                // toInt drops any fraction rather than rounding, unlike the feels-like value.
                val maxTempStringUpdated = miniStats.maxTemp?.let {
                    it.toSetUnit().toInt().toString()
                } ?: "--"
                val minTempStringUpdated = miniStats.minTemp?.let {
                    it.toSetUnit().toInt().toString()
                } ?: "--"
                val tempStringUpdated = miniStats.temp?.let {
                    val temp = it.toSetUnit()
                    // Current temperature keeps one decimal.
                    temp.toSingleDecimal()
                } ?: "--"


                // tempUnit is blank when temp is null, so "--" shows without a unit. High and low
                // always get "°" appended, giving "--°" when missing. Font settings are derived
                // from the formatted temperature string.
                val data = CardWeatherNewData(
                    locationPartA = locality?.address.toString(),
                    locationPartB = locality?.city.toString(),
                    temperature = tempStringUpdated,
                    tempUnit = if (miniStats.temp == null) "" else unit,
                    high = maxTempStringUpdated+"°",
                    low = minTempStringUpdated+"°",
                    showFeelsLike = miniStats.feelsLike != null,
                    weatherCondition = miniStats.weatherCondition.orEmpty(),
                    lottieUrl = LottieUrls.getLink(miniStats),
                    dayNight = miniStats.dayOrNight.orEmpty(),
                    iconId = miniStats.iconId,
                    showHighLow = showHighLow,
                    feelsLike = feelsLike,
                    distance = distance,
                    fontSettings = FontSettings.calculate(tempStringUpdated)
                )


                return data
            }

            /**
             * Returns fixed sample numbers rather than blanks, with two-digit font settings to
             * match "32".
             */
            fun empty(): CardWeatherNewData {
                return CardWeatherNewData(
                    locationPartA = "",
                    locationPartB = "",
                    temperature = "32",
                    tempUnit = "C",
                    high = "12",
                    low = "8",
                    weatherCondition = "",
                    lottieUrl = "",
                    dayNight = "D",
                    iconId = null,
                    showHighLow = true,
                    showFeelsLike = true,
                    feelsLike = "",
                    distance = "",
                    fontSettings = FontSettings.twoDigits()
                )
            }
        }
    }

    // Add new location card
    object AddNewLocation : CardData()

}
