/*
 * Composable content for the Triggers destination, handing the VmHome instance and the scope's
 * destinationsNavigator to ScreenTriggers.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.torsatro.pakweather.weathertoday.compose.alerts.ScreenTriggers

class TriggersScreenContent(
    private val viewModel: VmHome
) : @Composable (DestinationScope<Unit>) -> Unit {
    @Composable
    override fun invoke(scope: DestinationScope<Unit>) = with(scope) {
        // No NavHostController is passed here, so ScreenTriggers gets only the library navigator.
        ScreenTriggers(
            viewModel = viewModel,
            navigator = destinationsNavigator
        )
    }
}
