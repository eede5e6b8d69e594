/*
 * Composable content for the Locations destination. ScreenLocations gets the library navigator, a
 * result back navigator that carries an Int to the caller, a toolbar action that navigates to
 * Home, and the VmHome instance passed in.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope

class LocationsScreenContent(
    private val viewModel: VmHome,
    private val vanillaNavigator: NavHostController
) : @Composable (DestinationScope<Unit>) -> Unit {
    @Composable
    override fun invoke(scope: DestinationScope<Unit>) = with(scope) {
        ScreenLocations(
            navigator = destinationsNavigator,
            resultNavigator = resultBackNavigator<Int>(),
            onToolbarIconClick = LocationsNavigateHomeAction(
                vanillaNavigator = vanillaNavigator
            ),
            viewModel = viewModel
        )
    }
}
