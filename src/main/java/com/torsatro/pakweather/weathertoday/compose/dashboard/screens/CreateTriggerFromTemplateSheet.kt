/*
 * Given a QuickNotification, opens the create-trigger-from-template bottom sheet for it in the
 * view model, then logs an analytics event through the supplied context.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.content.Context

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.alerts.BottomSheetScreen
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification

class CreateTriggerFromTemplateSheet constructor(
    private val viewModel: VmHome,
    private val context: Context
) : (QuickNotification) -> Unit {
    override fun invoke(it: QuickNotification) {
        viewModel.openSheet(
            BottomSheetScreen.ScreenCreateTriggerFromTemplate(
                it
            )
        )
        // The event name embeds the title, so a title of "Rain" logs "MyAlert_Rain_ww".
        AnalyticsType.log(context, "MyAlert_" + it.title + "_ww")
    }
}
