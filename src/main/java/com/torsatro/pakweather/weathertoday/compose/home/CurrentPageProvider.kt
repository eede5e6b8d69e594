/*
 * Function object that returns the pager's current page index on each call.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

class CurrentPageProvider(val viewModel: VmHome):() ->Int
{
    override fun invoke(): Int {
        return viewModel.pagerState.value.currentPage
    }
}
