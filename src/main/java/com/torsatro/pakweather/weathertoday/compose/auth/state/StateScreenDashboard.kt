/*
 * Holds Compose-observable state for the dashboard screen: a list of weather cards shown one per
 * pager page, current-condition readings and a forecast list. Readings start null or as
 * placeholder text until they are assigned.
 */
package com.torsatro.pakweather.weathertoday.compose.auth.state

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.torsatro.pakweather.weathertoday.compose.models.WeatherCast

class StateScreenDashboard {
    /**
     * Starts with one default card, so the pager has a page before any data is added.
     */
    var weatherPagers: SnapshotStateList<WeatherCard> = mutableStateListOf(
        WeatherCard()
    )

    @OptIn(ExperimentalFoundationApi::class)
    var pagerState: PagerState by mutableStateOf(PagerState { weatherPagers.size })
    var stateIsNowCast by mutableStateOf(true)

    var textHeatIndex by mutableStateOf<Float?>(null)
    var textRainChances by mutableStateOf<Float?>(null)
    var textHumidity by mutableStateOf<Float?>(null)

    /**
     * Placeholder shown until a real time is assigned.
     */
    var textSunRise by mutableStateOf("--:-- -M")
    var textSunSet by mutableStateOf("--:-- -M")

    var textWindSpeed by mutableStateOf<Float?>(null)
    var precType by mutableStateOf<String?>(null)
    var prec by mutableStateOf<Float?>(null)

    val weatherCastListState: SnapshotStateList<WeatherCast> = mutableStateListOf()

    /**
     * These fields are plain vars inside a snapshot list, so changing one in place is not
     * observed; replacing the list element is.
     */
    data class WeatherCard(
        var textDistance: Float? = null,
        var textTemperature: Double = 0.0,
        var textHigh: Float? = null,
        var textLow: Float? = null,
        var textFeelsLike: Double? = 0.0,
        var textLocation: String = "--",
        var icon: Int? = -1
    )
}
