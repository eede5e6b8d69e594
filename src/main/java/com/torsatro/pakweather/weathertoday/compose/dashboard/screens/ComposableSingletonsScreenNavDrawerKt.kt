/*
 * Holds one shared composable lambda, run in a destination scope, that shows the profile screen
 * with that scope's navigator.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.torsatro.pakweather.weathertoday.compose.profile.ScreenProfile

internal object ComposableSingletonsScreenNavDrawerKt {
    val `lambda-1`: @Composable DestinationScope<Unit>.() -> Unit = {
        ScreenProfile(destinationsNavigator)
    }
}
