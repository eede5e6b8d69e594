/*
 * Maps the fixed route "screen_sign_up_b" to the second sign-up screen, which gets the raw
 * NavController, as the first sign-up step does.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.auth.ScreenSignUpB

object ScreenSignUpBDestination : DirectionDestination {
    override val baseRoute = "screen_sign_up_b"
    /**
     * The route is just the base route, since this destination takes no navigation arguments.
     */
    override val route get() = baseRoute
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navController = navController
        ScreenSignUpB(controller = navController)
    }

}
