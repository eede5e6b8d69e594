/*
 * Navigation options that pop back to the home destination's route and, inside that popUpTo block,
 * turn on single-top launching and state restoring.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.navigation.NavOptionsBuilder

private object ScreenLocationsPopUpTo : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination.route) {
            navigate.launchSingleTop = true
            navigate.restoreState = true
        }
    }
}
