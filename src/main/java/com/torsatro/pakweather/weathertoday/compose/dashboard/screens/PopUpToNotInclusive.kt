/*
 * Pops down to, but not including, the target entry, saving state of the popped entries.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.navigation.PopUpToBuilder

internal object PopUpToNotInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(p1: PopUpToBuilder) {
        p1.apply {
            saveState = true
            inclusive = false
        }
    }
}
