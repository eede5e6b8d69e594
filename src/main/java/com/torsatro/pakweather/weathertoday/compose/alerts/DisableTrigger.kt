/*
 * Click handler that turns one alert off through the home view model. It then logs an analytics
 * event whose name includes the alert's title.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

class DisableTrigger(
    private val viewModel: VmHome,
    private val index: Int,
    private val item: QuickNotification,
): () -> Unit {
    override fun invoke() {
        viewModel.enableTrigger(
            isEnabled = false,
            index = index,
            item = item,
        )
        // Each title gives its own event name.
        AnalyticsType.log(event = "MyAlert_Turn_Off_${item.title}_ww")
    }
}
