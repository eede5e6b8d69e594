/*
 * Callback that navigates to the Home route on the plain NavHostController.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.navigation.NavHostController
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination

class LocationsNavigateHomeAction(
    private val vanillaNavigator: NavHostController
) : () -> Unit {
    override fun invoke() {
        // navigate pushes a new Home entry rather than popping back to an existing one.
        vanillaNavigator.navigate(ScreenHomeDestination.route)
    }
}
