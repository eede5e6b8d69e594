/*
 * Holds one weather reading with its forecast lists, and picks whether wind gust or speed, and
 * measured rainfall or precipitation chance, is shown.
 */
package com.torsatro.pakweather.weathertoday.models.newModels

import android.content.Context
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.network.response.ForcastDTO
import com.torsatro.pakweather.weathertoday.network.response.HourlyDto
import com.torsatro.pakweather.weathertoday.network.response.NextRainSnow
import com.torsatro.pakweather.weathertoday.network.response.WeatherParam

/**
 * Every field has a default, and rainfall starts at 0f, so a freshly built instance reports
 * precipitation chance rather than rainfall.
 */
data class WeatherStats(

    var dew: Float? = null,
    var rainfall: Float? = 0f,
    var forcast: List<ForcastDTO> = arrayListOf(),
    var heatIndex: Float? = null,
    var hourly: List<HourlyDto>? = arrayListOf(),
    var hum: Float? = null,
    var moonPhase: String? = null,
    var moonrise: String? = null,
    var moonset: String? = null,
    var narrative: String? = null,
    var ownedBy: String? = null,
    var poi: String? = null,
    var prec: Float? = null,
    var precType: String? = null,
    var pressure: Float? = null,
    var source: String? = null,
    var stationID: String? = null,
    var sunrise: String? = null,
    var sunset: String? = null,
    var uv: Float? = null,
    var visibility: Float? = null,
    var windChill: Float? = null,
    var windDir: Float? = null,
    var windDirectionCardinal: String? = null,
    var windGust: Float? = null,
    var windSpeed: Float? = null,
    val nextRainSnow: List<NextRainSnow> = arrayListOf(),
    val date: String? = null,
    val time: String? = null,
    val ex2Source: String? = null,
    val weatherParams : List<WeatherParam> = arrayListOf()
) {
    /**
     * A gust of 0f counts as absent: gust 0f with speed 12f returns 12f, and if both are null the
     * result is null.
     */
    fun getWindGustOrSpeed(): Float? {
        return if (windGust != 0f && windGust != null) {
            windGust
        } else {
            windSpeed
        }
    }

    /**
     * Float interpolation keeps the decimal, so rainfall 2.5f gives "2.5 mm", while rainfall 0f
     * with prec 40f gives "40.0 %"; the Urdu form puts the unit first.
     */
    fun rainChancesLabel(isUrdu: Boolean = false): String {
      return  if (rainfall != 0f && rainfall != null) {
            if (isUrdu) "mm $rainfall" else "$rainfall mm"
        } else {
            if (isUrdu) "% $prec" else "$prec %"
        }
    }

    /**
     * Uses the same rainfall test as rainChancesLabel, so this heading always matches the value
     * shown under it.
     */
    fun rainLabel(context: Context): String {
        return if (rainfall != 0f && rainfall != null) {
            context.getString(R.string.rainfall)
        } else {
            context.getString(R.string.rain_chances)
        }
    }

}
