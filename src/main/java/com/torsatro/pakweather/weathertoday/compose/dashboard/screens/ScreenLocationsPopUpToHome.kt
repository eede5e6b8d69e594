/*
 * Gives the same navigation options as ScreenLocationsPopUpTo: pop back to the home route, launch
 * single top, and restore saved state.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.navigation.NavOptionsBuilder

import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination

private object ScreenLocationsPopUpToHome : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(ScreenHomeDestination.route) {
            navigate.launchSingleTop = true
            navigate.restoreState = true
        }
    }
}
