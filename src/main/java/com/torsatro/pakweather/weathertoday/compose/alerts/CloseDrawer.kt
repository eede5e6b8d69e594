/*
 * Suspends until the given Material drawer has finished closing.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.material.DrawerState

suspend fun closeDrawer(drawerState: DrawerState) {
    drawerState.close()
}
