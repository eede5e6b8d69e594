/*
 * Defines an argument-free screen destination whose Content draws ScreenSplash and hands it the
 * scope's navigator.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.ScreenSplash

object ScreenSplashDestination: DirectionDestination {

    override val baseRoute = "screen_splash"

    /**
     * Route and base route are the same string because this destination appends no arguments.
     */
    override val route =  baseRoute

    operator fun invoke() = this as Direction


    @Composable
    override fun DestinationScope<Unit>.Content() {
        ScreenSplash(destinationsNavigator)
    }


}
