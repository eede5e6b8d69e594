/*
 * Selection handler that marks the plain style active and animates the pager to page 1 in the
 * given scope, ignoring its Boolean argument.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlainPageSelected(
    private val scope: CoroutineScope,
    private val isGradientState: MutableState<Boolean>,
    private val pagerState: PagerState
): Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        isGradientState.value = false
        scope.launch { pagerState.animateScrollToPage(1) }
    }
}
