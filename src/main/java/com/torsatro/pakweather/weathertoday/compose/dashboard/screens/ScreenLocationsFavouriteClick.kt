/*
 * Handles a click on a favourite location by sending position + 1 back as the navigation result
 * when a result navigator exists, then logging the click event.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType

private class ScreenLocationsFavouriteClick(
    private val resultNavigator: com.ramcosta.composedestinations.result.ResultBackNavigator<Int>?,
    private val position: Int,
    private val context: android.content.Context,
) : () -> Unit {
    override fun invoke() {
        // The result is one-based, so position 0 is sent back as 1.
        resultNavigator?.navigateBack(position + 1)
        AnalyticsType.CLICK_FAV_LOCATION.log(context)
    }
}
