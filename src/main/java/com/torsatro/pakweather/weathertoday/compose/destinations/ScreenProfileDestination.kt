/*
 * Maps the fixed route "screen_profile" to the profile screen. It hands the screen a navigator, a
 * back-navigator that can return a Boolean to the previous screen, and a recipient for the Boolean
 * that the delete-account destination sends back.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.profile.ScreenProfile

object ScreenProfileDestination : DirectionDestination {
    override val baseRoute = "screen_profile"
    override val route get() = baseRoute

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator = destinationsNavigator
        // The two result helpers below are called on this scope type, so the scope is cast to it
        // first.
        val dependencies = this as DestinationScopeWithNoDependencies<Unit>
        val resultNavigator =
            dependencies.resultBackNavigator<Boolean>()
        val resultRecipient =
            dependencies.resultRecipient<ScreenDeleteAccountDestination, Boolean>()
        ScreenProfile(
            navigator ,
            resultNavigator ,
            resultRecipient
        )
    }
}
