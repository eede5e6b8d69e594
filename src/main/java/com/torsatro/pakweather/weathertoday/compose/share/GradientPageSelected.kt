/*
 * Selection handler that marks the gradient style active and animates the pager to page 0 in the
 * given scope; the Boolean argument is unused.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GradientPageSelected(
    private val scope: CoroutineScope,
    private val isGradientState: MutableState<Boolean>,
    private val pagerState: PagerState
): Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // The state flips before the scroll is launched, not after the animation ends.
        isGradientState.value = true
        scope.launch { pagerState.animateScrollToPage(0) }
    }
}
