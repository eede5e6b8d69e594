/*
 * A navigation options lambda that sets launchSingleTop, so navigating to the destination already
 * on top does not stack a duplicate.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.navigation.NavOptionsBuilder

object GotoErrorScreenOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.launchSingleTop = true
    }
}
