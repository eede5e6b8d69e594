/*
 * Pop-up-to block for navigating home; it sets launchSingleTop and restoreState on the
 * NavOptionsBuilder given to its constructor.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

internal class ScreenTriggersPopUpTo(
    private val builder: NavOptionsBuilder
) : Function1<PopUpToBuilder, Unit> {
    override fun invoke(navigate: PopUpToBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
