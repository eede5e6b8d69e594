/*
 * Daily-forecast click: sends ClickDaily, animates the horizontal list back to item 0, then logs
 * analytics.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import kotlinx.coroutines.launch

class DailyForecastClick(val viewModel: VmHome,val scope: kotlinx.coroutines.CoroutineScope,val context: Context,val horizontalListState: LazyListState):()->Unit
{

    override fun invoke() {
        viewModel.event(HomeEvent.ClickDaily)
        //scroll to 0 item
                scope.launch {
                    horizontalListState.animateScrollToItem(0)
                }
        AnalyticsType.TODAY_FORECAST.log(context)
    }
}
