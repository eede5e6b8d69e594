/*
 * Animates the view model's pager to page 0, then emits true on scrollEvent.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollPagerToTop(private val scope: CoroutineScope,
                       private val viewModel: VmHome) : () -> Unit {
    override fun invoke() {
        scope.launch {
            (viewModel.pagerState.value as PagerState).animateScrollToPage(0)
            // Runs only after animateScrollToPage returns, once the animation has finished.
            viewModel.scrollEvent.emit(true)
        }
    }
}
