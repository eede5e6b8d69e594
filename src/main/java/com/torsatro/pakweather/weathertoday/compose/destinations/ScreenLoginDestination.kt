/*
 * Registers the argument-free navigation destination routed as screen_login, which shows the
 * ScreenLoginNumber composable given only the destinations navigator.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ScreenLoginDestination : DirectionDestination {

    /**
     * Returns the object itself, since a route with no arguments is already a complete Direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "screen_login"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        com.torsatro.pakweather.weathertoday.compose.start.ScreenLoginNumber(
            destinationsNavigator
        )
    }

}
