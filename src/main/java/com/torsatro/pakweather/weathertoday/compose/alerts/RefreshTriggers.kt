package com.torsatro.pakweather.weathertoday.compose.alerts

import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

/**
 * Swipe-to-refresh action. It shows the refresh indicator, then asks the view model to fetch the
 * triggers.
 */
suspend fun refreshTriggers(
    swipeRefreshState: SwipeRefreshState,
    viewModel: VmHome
) {
    swipeRefreshState.isRefreshing = true
    viewModel.getQnTriggers()
}
