/*
 * Opens the debugging-info screen for the pager's current page, and does nothing when the
 * navigator is null.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenDebuggingInfoDestination

class DebuggingInfoClick(val viewModel: VmHome):() ->Unit
{
    override fun invoke() {
        viewModel.navigator?.navigate(ScreenDebuggingInfoDestination(viewModel.pagerState.value.currentPage))
    }
}
