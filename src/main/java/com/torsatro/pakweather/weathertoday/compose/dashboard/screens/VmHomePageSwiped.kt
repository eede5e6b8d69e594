/*
 * Handles a pager swipe: it updates the card and the bottom state from the swiped-to location,
 * then shows or clears the locked-feature dialog.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.home.HomeEvent
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails

suspend fun VmHome.pageSwiped(event: HomeEvent.PageSwiped) {
    // An index equal to the list size has no location, so the swipe is ignored. For example, with
    // 3 locations, index 3 returns here.
    if (event.index == locationsSL.size)
        return

    val weatherDet: WeatherDetails = locationsSL[event.index]
    stateHome = stateHome.setCard(event.index, weatherDet, locationStatus)
        .setBottomState(weatherDet, user?.hasAccess ?: false)

    if (event.index != 0) {
        getWeatherDetails(event.index)
        // A null user gives null here, not false, so no dialog is shown. Page 0 instead always
        // clears the dialog.
        if (user?.hasAccess == false) {
            emit(
                dialogLockedFeature,
                HomeEvent.ShowLockedDialog(
                    AnalyticsType.HOME_FAV_LOCATION_LOCKED,
                    AnalyticsType.HOME_FAV_UNLOCK
                )
            )
        }
    } else {
        emit(dialogLockedFeature, null)
    }


}
