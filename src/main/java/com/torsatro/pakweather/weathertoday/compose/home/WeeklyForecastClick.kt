package com.torsatro.pakweather.weathertoday.compose.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click when user taps on WEEKLY Forecast: switches to the weekly list and scrolls it back to the start.
 */
class WeeklyForecastClick(
    private val viewModel: VmHome,
    private val scope: CoroutineScope,
    private val context: Context,
    private val horizontalListState : LazyListState
) : () -> Unit {

    override fun invoke() {
        // The event is sent before the scroll is launched, so the row is already showing the
        // weekly list when it animates back to item 0.
        viewModel.event(HomeEvent.ClickWeekly)
        scope.launch {
            horizontalListState.animateScrollToItem(0)
        }

        // Analytics is logged on every tap, even if the list was already weekly.
        AnalyticsType.WEEKLY_FORECAST.log(context)
    }
}
