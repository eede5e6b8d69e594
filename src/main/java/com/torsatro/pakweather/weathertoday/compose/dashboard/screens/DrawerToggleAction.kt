/*
 * Toggles the scaffold drawer, opening it when closed and closing it otherwise; it suspends, so
 * callers must invoke it from a coroutine.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScaffoldState

@OptIn(ExperimentalMaterialApi::class)
internal class DrawerToggleAction(
    private val scaffoldState: ScaffoldState,
) {

    suspend operator fun invoke() {
        if (scaffoldState.drawerState.isClosed) {
            scaffoldState.drawerState.open()
        } else {
            scaffoldState.drawerState.close()
        }
    }

}
