/*
 * Navigation options that pop the back stack down to the home destination, keeping home itself,
 * allow a duplicate top entry and restore saved state.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavOptionsBuilder
import com.ramcosta.composedestinations.navigation.popUpTo
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenHomeDestination

internal class NavigateToHomeOptions(
    private val navIconState: MutableState<Int>
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.apply {
            popUpTo(ScreenHomeDestination, PopUpToNotInclusive)
            launchSingleTop = false
            restoreState = true
            // Side effect: running this options block also switches the shared icon state to the
            // back-arrow drawable.
            navIconState.value = R.drawable.ic_baseline_arrow_back_24
        }
    }
}
