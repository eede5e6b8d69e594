/*
 * Defines an argument-free screen destination with a fixed route string whose Content draws
 * ScreenSignupSuccess and hands it the scope's navigator.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.start.ScreenSignupSuccess

object ScreenSignupSuccessDestination: DirectionDestination {

    override val baseRoute = "screen_signup_success"

    override val route =  baseRoute

    /**
     * Calling the object returns itself typed as a Direction, so navigate calls need no arguments.
     */
    operator fun invoke() = this as Direction


    @Composable
    override fun DestinationScope<Unit>.Content() {
        ScreenSignupSuccess(destinationsNavigator)
    }


}
