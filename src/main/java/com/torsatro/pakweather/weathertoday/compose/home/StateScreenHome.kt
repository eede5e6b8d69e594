/*
 * Holds the home screen's immutable UI state: location cards, the selected tab, forecast lists,
 * precipitation summary, detail rows and loading flags. Every mutator returns a modified copy, so
 * callers must keep the returned value in place of the old state. begin() starts the card list
 * with one empty weather card followed by the AddNewLocation entry. setBottomState and the select
 * functions fill the forecast content from WeatherDetails according to the selected tab.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.components.CardData
import com.torsatro.pakweather.weathertoday.compose.components.CardData.AddNewLocation
import com.torsatro.pakweather.weathertoday.compose.components.CardData.CardWeatherNewData
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult
import com.torsatro.pakweather.weathertoday.compose.models.WeatherCast
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import com.torsatro.pakweather.weathertoday.models.newModels.NextRainSnowViewData
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails

data class StateScreenHome(
    val cards: List<CardData>,
    val selectedTab: HomeTabs,
    val weatherCastList: List<WeatherCast>,
    val hasDetails: Boolean = false,
    val nextPrecipitations: NextRainSnowViewData,
    val weatherRows: List<RowInfo>,
    val isSwipeRefreshing: Boolean = false,
    val showInitialLoading: Boolean = false,
    val responseStatus: ResponseStatus = ResponseStatus(true, 0),
) {

    fun addCard(cardData: CardWeatherNewData): StateScreenHome {
        // Inserting at lastIndex keeps the final entry last: [current, AddNewLocation] becomes
        // [current, new, AddNewLocation]. On an empty list, lastIndex is -1 and the insert throws.
        return this.copy(cards = cards.toMutableList().apply { add(this.lastIndex, cardData) })
    }

    fun setCard(
        index: Int,
        details: WeatherDetails,
        locationStatus: LocationStatus,
    ): StateScreenHome {
        val mutableCards: MutableList<CardData> = cards.toMutableList().apply {
            set(
                index,
                CardWeatherNewData.fromStats(
                    Application.context!!,
                    details
                )
            )
        }
        // Only the first card carries the location-access flag, so the location status is ignored
        // for any other index.
        if (index == 0) {
            // Any status other than FINE marks the first card as lacking location access.
            if (locationStatus != LocationStatus.FINE) {
                mutableCards[index] = (mutableCards.first() as CardWeatherNewData).copy(
                    hasLocationAccess = false
                )
            } else {
                mutableCards[index] = (mutableCards.first() as CardWeatherNewData).copy(
                    hasLocationAccess = true
                )
            }
        }
        // hasDetails is true only when the supplied details contain weatherStats.
        return this.copy(cards = mutableCards, hasDetails = details.weatherStats != null)
    }

    fun removeCard(index: Int): StateScreenHome {
        return this.copy(cards = cards.toMutableList().apply { removeAt(index) })
    }

    fun setBottomState(weatherDetails: WeatherDetails, hasAccess: Boolean): StateScreenHome {
        // Without weatherStats, the return at the end of this function clears every forecast field
        // and sets hasDetails to false.
        if (weatherDetails.weatherStats != null) {
            return this.copy(
                weatherCastList = if (selectedTab == HomeTabs.DAILY) {
                    weatherDetails.getNowCastList(hasAccess)
                } else {
                    weatherDetails.getForeCastList(hasAccess)
                }, hasDetails = true,
                nextPrecipitations = weatherDetails.getNextRainSnow(selectedTab),
                weatherRows = RowInfo.fromWeatherStats(
                    context = Application.context!!,
                    weatherDetails = weatherDetails,
                )
            )
        }
        return this.copy(
            weatherCastList = listOf(),
            hasDetails = false,
            nextPrecipitations = NextRainSnowViewData.empty,
            weatherRows = listOf()
        )
    }

    /**
     * Changing tabs updates only the tab, the cast list and the precipitation data. hasDetails and
     * weatherRows stay unchanged.
     */
    fun selectDaily(weatherDetails: WeatherDetails, hasAccess: Boolean): StateScreenHome {
        return this.copy(
            selectedTab = HomeTabs.DAILY,
            weatherCastList = weatherDetails.getNowCastList(hasAccess),
            nextPrecipitations = weatherDetails.getNextRainSnow(HomeTabs.DAILY)
        )
    }

    fun selectWeekly(weatherDetails: WeatherDetails, hasAccess: Boolean): StateScreenHome {
        return this.copy(
            selectedTab = HomeTabs.WEEKLY,
            weatherCastList = weatherDetails.getForeCastList(hasAccess),
            nextPrecipitations = weatherDetails.getNextRainSnow(HomeTabs.WEEKLY)
        )
    }

    fun updateLoadingState(responseStatus: ResponseStatus): StateScreenHome {
        return this.copy(responseStatus = responseStatus)
    }

    fun updateLoadingState(index: Int, networkResult: NetworkResult<Any>): StateScreenHome {
        val currentCardData = cards[index]
        // The cast fails if the index points at a non-weather entry such as AddNewLocation.
        val newCardData = (currentCardData as CardWeatherNewData).copy(
            networkResult = networkResult
        )
        val newList = cards.toMutableList().also {
            it[index] = newCardData
        }
        return this.copy(cards = newList)
    }

    fun showHideRow(index: Int, show: Boolean): StateScreenHome {
        var row = weatherRows[index]
        // Toggles the row's hidden flag; the show argument is not consulted
        if (row is RowInfo.SunExpandableData) {
            row = row.copy(isHidden = row.isHidden.not())
        } else if (row is RowInfo.RowData) {
            row = row.copy(isHidden = row.isHidden.not())
        }
        val newRows = weatherRows.toMutableList().also {
            it[index] = row
        }
        return this.copy(weatherRows = newRows)
    }

    /**
     * A non-weather entry falls back to the previous card. For example, index 2 in [a, b,
     * AddNewLocation] returns b. A non-weather entry at index 0 would read index -1 and throw.
     */
    fun getCardData(index: Int): CardWeatherNewData {
        return if (cards[index] is CardWeatherNewData) {
            cards[index] as CardWeatherNewData
        } else {
            cards[index - 1] as CardWeatherNewData
        }
    }

    companion object {
        /**
         * The initial state uses the DAILY tab, empty lists and the default ResponseStatus. It
         * also sets showInitialLoading so the first load shows its loading indicator.
         */
        fun begin(): StateScreenHome {
            return StateScreenHome(
                listOf(CardWeatherNewData.empty(), AddNewLocation),
                HomeTabs.DAILY, listOf(), false, NextRainSnowViewData(false, listOf()),
                listOf(), isSwipeRefreshing = false, showInitialLoading = true
            )
        }
    }
}
