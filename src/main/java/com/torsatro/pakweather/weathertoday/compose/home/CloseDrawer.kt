/*
 * Closes the given drawer, suspending until the close call returns.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.material.DrawerState

private suspend fun closeDrawer(drawerState: DrawerState) {
    drawerState.close()
}
