/*
 * Registers ScreenCreateTrigger as a destination with no arguments under a fixed route, and hands
 * the screen the scope's navigator.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ScreenCreateTrigger

object ScreenCreateTriggerDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "screen_create_trigger"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The screen gets the destinations navigator from the scope, so it can navigate onward or
        // back by itself.
        ScreenCreateTrigger(navController = this.destinationsNavigator)
    }
}
