/*
 * Collects page indices: logs each one, sends PageSwiped with it to the view model and clears the
 * swipe-refresh indicator.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import timber.log.Timber

class PageChangeCollector(val viewModel: VmHome):kotlinx.coroutines.flow.FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Timber.tag("onPageChanged: ").d(value.toString())
        viewModel.event(HomeEvent.PageSwiped(value))
        viewModel.swipeRefreshState.isRefreshing=false
    }
}
