/*
 * Registers the feedback screen as an argument-free destination whose route is its base route, and
 * draws ScreenFeedback, which gets no navigator.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.ScreenFeedback

object ScreenFeedbackDestination : DirectionDestination {

  operator fun invoke(): Direction = this

  override val baseRoute = "screen_feedback"

  override val route = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    ScreenFeedback()
  }
}
