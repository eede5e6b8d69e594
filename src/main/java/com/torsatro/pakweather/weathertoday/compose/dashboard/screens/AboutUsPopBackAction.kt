/*
 * Callback that pops one entry off the navigation back stack.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.navigation.NavHostController

class AboutUsPopBackAction(
    private val vanillaNavigator: NavHostController
) : () -> Unit {
    override fun invoke() {
        // popBackStack returns false when nothing was removed; that result is ignored here.
        vanillaNavigator.popBackStack()
    }
}
