/*
 * Navigation options for going home: it pops the back stack up to the ScreenHomeDestination route,
 * and ScreenTriggersPopUpTo sets single-top launch and state restore.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.navigation.NavOptionsBuilder

import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination

internal object ScreenTriggersNavigateHome : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(ScreenHomeDestination.route, ScreenTriggersPopUpTo(builder = navigate))
    }
}
