/*
 * Delete handler that does not delete anything itself. It sends a ShowDeleteConfirmation event to
 * the home view model, carrying the list position and the alert.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

class RequestDeleteTrigger(
    private val viewModel: VmHome,
    private val index: Int,
    private val item: QuickNotification,
): () -> Unit {
    override fun invoke() {
        viewModel.invokeEvent(
            ScreenTriggersEvents.ShowDeleteConfirmation(
                position = index,
                trigger = item,
            )
        )
    }
}
