/*
 * Animates the home view model's pager back to its first page, index 0.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

suspend fun animateToFirstPage(viewModel: VmHome) {
    viewModel.pagerState.value.animateScrollToPage(0)
}
