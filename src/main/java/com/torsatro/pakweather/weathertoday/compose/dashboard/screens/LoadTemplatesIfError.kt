/*
 * Requests templates again only when the current qnTemplates result is an error.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.compose.alerts.ScreenTriggersEvents
import com.torsatro.pakweather.weathertoday.compose.models.NetworkResult

internal fun loadTemplatesIfError(viewModel: VmHome) {
    val networkResult = viewModel.qnTemplates.value
    // Any other result, including null, sends no event.
    if (networkResult is NetworkResult.Error) {
        viewModel.invokeEvent(ScreenTriggersEvents.LoadTemplates)
    }
}
