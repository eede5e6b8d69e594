package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeOpenDrawerAction(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) : () -> Unit {
    override fun invoke() {
        // drawerState.open() suspends until the drawer animation ends, so it must run in a coroutine;
        // launching in the given scope keeps this callback non-suspending.
        scope.launch { scaffoldState.drawerState.open() }
    }
}
