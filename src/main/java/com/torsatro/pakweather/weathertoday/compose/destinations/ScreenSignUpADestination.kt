/*
 * Maps the fixed route "screen_sign_up_a" to the first sign-up screen. That screen receives the
 * raw NavController, not the destinations navigator that the profile and settings destinations
 * pass.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.auth.ScreenSignUpA

object ScreenSignUpADestination : DirectionDestination {
    override val baseRoute = "screen_sign_up_a"
    override val route get() = baseRoute
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navController = navController
        ScreenSignUpA(controller = navController)
    }

}
