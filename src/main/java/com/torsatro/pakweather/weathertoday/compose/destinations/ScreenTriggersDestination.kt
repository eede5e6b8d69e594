/*
 * Declares the argument-less destination for the triggers screen. Its route is the base route
 * itself, and invoke returns the object as its own Direction. Content passes the navigator to
 * ScreenTriggers, along with a VmHome taken from the dependencies built for this destination
 * scope.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.alerts.ScreenTriggers
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

public object ScreenTriggersDestination : DirectionDestination {
  public override val baseRoute: String = "screen_triggers"

  public override val route: String = baseRoute

  public operator fun invoke(): Direction = this
  
  @Composable
  public override fun DestinationScope<Unit>.Content(): Unit {
    val destinationsNavigator = this.destinationsNavigator
	val buildDependencies =
				buildDependencies()
    ScreenTriggers(
      navigator = destinationsNavigator,
      viewModel = buildDependencies.require<VmHome>()
    )
  }
}
