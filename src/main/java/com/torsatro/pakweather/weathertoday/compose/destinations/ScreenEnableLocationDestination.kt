/*
 * Registers the enable-location screen as an argument-free navigation destination and draws
 * ScreenEnableLocation with this scope's navigator, so that screen can move on by itself.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.start.ScreenEnableLocation

object ScreenEnableLocationDestination : DirectionDestination {

  /**
   * Calling the object gives back the object as a Direction, because a route with no arguments
   * needs nothing built.
   */
  operator fun invoke(): Direction = this

  override val baseRoute = "screen_enable_location"

  override val route = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    ScreenEnableLocation(navigator = destinationsNavigator)
  }
}
