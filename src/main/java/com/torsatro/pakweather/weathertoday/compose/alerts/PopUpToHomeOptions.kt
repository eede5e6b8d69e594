/*
 * Reusable navigation options that pop the back stack to the home destination.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.navigation.NavOptionsBuilder
import com.ramcosta.composedestinations.navigation.popUpTo
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination

object PopUpToHomeOptions: (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(ScreenHomeDestination) {
            // Both flags are set on the outer builder, so home is not stacked twice on top and its
            // saved state is restored.
            navigate.launchSingleTop = true
            navigate.restoreState = true
        }
    }
}
