/*
 * Callback that opens the Locations screen by navigating the plain NavHostController to that
 * destination's route.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.navigation.NavHostController
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLocationsDestination

class HomeNavigateLocationsAction(
    private val vanillaNavigator: NavHostController
) : () -> Unit {

    override fun invoke() {
        // navigate pushes a new entry on top of the current one, so Home stays below it on the
        // back stack.
        vanillaNavigator.navigate(ScreenLocationsDestination.route)
    }
}
