package com.torsatro.pakweather.weathertoday.compose.home

import com.ramcosta.composedestinations.result.NavResult
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

suspend fun scrollToResultPage(viewModel: VmHome, result: NavResult<Int>) {
    // Throws ClassCastException if the result is not a Value, for example when navigation was
    // cancelled.
    viewModel.pagerState.value.animateScrollToPage((result as NavResult.Value).value)
}
