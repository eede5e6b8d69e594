/*
 * Bottom-bar item callback that toggles the scaffold drawer; the item it receives is not used.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.ScaffoldState

import com.torsatro.pakweather.weathertoday.compose.home.BottomBarItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchDrawerToggle(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) : (BottomBarItem) -> Unit {
    override fun invoke(it: BottomBarItem) {
        // Drawer open() and close() are suspending animations, so the toggle must run in a
        // coroutine on the given scope.
        scope.launch {
            // State is read when the coroutine runs: an open drawer closes, anything else opens.
            if (scaffoldState.drawerState.isOpen) {
                scaffoldState.drawerState.close()
            } else {
                scaffoldState.drawerState.open()
            }
        }
    }
}
