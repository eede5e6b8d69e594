/*
 * Prints a line to standard output, then closes the scaffold's drawer; as a suspend function
 * object it must run inside a coroutine.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class CloseDrawerLogged(
    private val scaffoldState: ScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        println("clicked")
        scaffoldState.drawerState.close()
    }
}
