/*
 * Callback that always dispatches the LoadTemplates screen event to the view model.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.compose.alerts.ScreenTriggersEvents

class LoadTemplatesEvent(private val viewModel: VmHome) : () -> Unit {
    override fun invoke() {
        viewModel.invokeEvent(ScreenTriggersEvents.LoadTemplates)
    }

}
