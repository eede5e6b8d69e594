/*
 * Flow collector for page indices that flags whether the gradient page is showing and logs which
 * share style was viewed.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.runtime.MutableState
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import kotlinx.coroutines.flow.FlowCollector

class GradientPageCollector(
    private val isGradientState: MutableState<Boolean>
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Page 0 shows the gradient card
        isGradientState.value = value == 0
        // Branches on the state just set, so any nonzero index logs the plain event.
        if (isGradientState.value)
            AnalyticsType.SHARE_SCR_GRADIENT.log()
        else
            AnalyticsType.SHARE_SCR_PLAIN.log()
    }
}
