package com.torsatro.pakweather.weathertoday.compose.home

import com.ramcosta.composedestinations.result.NavResult
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

suspend fun scrollToResultPage(viewModel: VmHome, result: NavResult<Int>) {
    // Does nothing if the result is not a Value, for example when navigation was
    // cancelled.
    if (result !is NavResult.Value) return
    viewModel.pagerState.value.animateScrollToPage(result.value)
}
