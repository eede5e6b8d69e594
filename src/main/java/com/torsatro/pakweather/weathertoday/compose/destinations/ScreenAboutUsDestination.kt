/*
 * Registers ScreenAboutUs as a destination with no arguments, reached by a fixed route string.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.ScreenAboutUs

object ScreenAboutUsDestination : DirectionDestination {

    /**
     * Calling the object returns the object itself, because a destination without arguments is
     * already a complete Direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "screen_about_us"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ScreenAboutUs()
    }
}
