/*
 * Registers the locations screen as an argument-free destination and draws ScreenLocations with
 * the normal navigator, a result-back navigator typed Int and a VmHome from the built container.
 * The Int type must match the recipient declared in ScreenHomeDestination, or the home screen will
 * not get the picked index.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.ScreenLocations
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

object ScreenLocationsDestination : DirectionDestination {

  operator fun invoke(): Direction = this

  override val baseRoute = "screen_locations"

  override val route = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    val dependencyContainer = buildDependencies()
    ScreenLocations(
      navigator = destinationsNavigator,
      resultNavigator = resultBackNavigator<Int>(),
      viewModel = dependencyContainer.require<VmHome>(),
    )
  }
}
