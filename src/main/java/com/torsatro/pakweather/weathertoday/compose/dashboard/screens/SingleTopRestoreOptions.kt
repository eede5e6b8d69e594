/*
 * Navigation options that reuse the destination when already on top and restore its saved state.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.navigation.NavOptionsBuilder

internal object SingleTopRestoreOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.apply {
            launchSingleTop = true
            restoreState = true
        }
    }
}
