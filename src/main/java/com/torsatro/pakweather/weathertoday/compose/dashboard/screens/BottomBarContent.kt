/*
 * Holds the navigator, coroutine scope, scaffold state and view model so that invoking it inside a
 * composable renders BottomBar with click handlers built from them.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.torsatro.pakweather.weathertoday.compose.home.BottomBar
import kotlinx.coroutines.CoroutineScope

internal class BottomBarContent(
    private val vanillaNavigator: NavHostController,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val viewModel: VmHome,
) {
    @Composable
    operator fun invoke() {
        // New handler objects are built on every recomposition: the custom click gets the scope
        // and scaffold state, and home click gets the scope and view model.
        BottomBar(
            controller = vanillaNavigator,
            onCustomClickListener = LaunchDrawerToggle(
                scope = scope,
                scaffoldState = scaffoldState
            ),
            onHomeClick = ScrollPagerToTop(scope, viewModel)
        )
    }
}
