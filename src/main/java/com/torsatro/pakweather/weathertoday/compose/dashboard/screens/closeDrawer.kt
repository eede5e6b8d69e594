/*
 * Suspends until the given drawer state finishes closing.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.DrawerState

suspend fun closeDrawer(state: DrawerState) {
    state.close()
}
