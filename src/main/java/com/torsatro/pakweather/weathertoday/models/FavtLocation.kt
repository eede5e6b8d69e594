/*
 * Holds one saved location and its weather data as a parcelable record, so it can be passed
 * between Android components.
 */
package com.torsatro.pakweather.weathertoday.models

import android.os.Parcelable

import com.torsatro.pakweather.weathertoday.network.response.WeatherStatsX
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavtLocation(
    var distance: Float? = null,
    var lastSync: String? = "",
    var locationName: String? = null,
    var reqArea: String? = "",
    var reqLat: String? = null,
    var reqLong: String? = null,
    var weatherStats: WeatherStats? = WeatherStats(),
    var position: Int = -1,
    var isMainLocation: Boolean = false,
    var weatherStatsX: WeatherStatsX? = null
) : Parcelable {

    fun hasDetails() = weatherStatsX != null

    /**
     * The main location shows locationName and any other shows reqArea; whichever one is chosen
     * must be non-null, or this throws.
     */
    fun locationName() = if (isMainLocation) locationName!!
    else reqArea!!
}
