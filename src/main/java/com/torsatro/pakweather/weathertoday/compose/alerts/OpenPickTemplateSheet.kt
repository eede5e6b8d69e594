/*
 * Create-button handler. It opens the template-picker bottom sheet through the view model, then
 * logs the create analytics event.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

class OpenPickTemplateSheet(private val viewModel: VmHome): () -> Unit {
    override fun invoke() {
        viewModel.openSheet(BottomSheetScreen.ScreenPickTemplate)
        AnalyticsType.QN_CREATE.log()
    }
}
