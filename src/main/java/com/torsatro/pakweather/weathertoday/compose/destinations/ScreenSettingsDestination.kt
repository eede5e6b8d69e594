/*
 * Maps the fixed route "screen_settings" to the settings screen and passes it only the
 * destinations navigator.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.ScreenSettings

object ScreenSettingsDestination : DirectionDestination {
    override val baseRoute = "screen_settings"
    override val route
        get() = baseRoute

    /**
     * Invoking the object yields the object itself as the Direction, so callers navigate here
     * without supplying any arguments.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator = destinationsNavigator
        ScreenSettings(
            navController = navigator
        )
    }
}
