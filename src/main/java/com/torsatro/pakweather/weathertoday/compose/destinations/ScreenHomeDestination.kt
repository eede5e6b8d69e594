/*
 * Registers the home screen as an argument-free destination. Its content builds a dependency
 * container and takes a VmHome from it. It then hands ScreenHome the navigator, that view model
 * and a recipient for results sent back from the locations destination.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.compose.home.ScreenHome

object ScreenHomeDestination : DirectionDestination {

  operator fun invoke(): Direction = this

  override val baseRoute = "screen_home"

  override val route = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // The VmHome below is looked up by type in this container, so a VmHome must be registered
    // there before require runs.
    val dependencyContainer = buildDependencies()
    ScreenHome(
      navController = destinationsNavigator,
      viewModel = dependencyContainer.require<VmHome>(),
      // The Int index ScreenLocations sends back when a location is picked.
      resultRecipient = resultRecipient<ScreenLocationsDestination, Int>(),
    )
  }
}
