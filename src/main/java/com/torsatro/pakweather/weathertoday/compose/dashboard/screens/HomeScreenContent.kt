/*
 * Composable content for the Home destination. ScreenHome gets two navigators: the library's
 * destinationsNavigator from the scope, and the plain NavHostController inside the search action.
 * It also gets a drawer-opening action and a recipient for Int results sent back from Locations.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.torsatro.pakweather.weathertoday.compose.destinations.ScreenLocationsDestination
import com.torsatro.pakweather.weathertoday.compose.home.ScreenHome
import kotlinx.coroutines.CoroutineScope

class HomeScreenContent(
    private val viewModel: VmHome,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val vanillaNavigator: NavHostController
) : @Composable (DestinationScope<Unit>) -> Unit {

    @Composable
    override fun invoke(scope: DestinationScope<Unit>) = with(scope) {
        ScreenHome(
            navController = destinationsNavigator,
            viewModel = viewModel,
            onToolbarIconClick = HomeOpenDrawerAction(
                scope = this@HomeScreenContent.scope,
                scaffoldState = scaffoldState
            ),
            onSearchLocationClick = HomeNavigateLocationsAction(
                vanillaNavigator = vanillaNavigator
            ),
            resultRecipient = resultRecipient<ScreenLocationsDestination, Int>()
        )
    }
}
