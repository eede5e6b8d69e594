/*
 * Closes the held scaffold's drawer; being a suspend function object, it needs a coroutine and
 * suspends until closing completes.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class CloseDrawerAction7(
    private val scaffoldState: ScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        scaffoldState.drawerState.close()
    }
}
