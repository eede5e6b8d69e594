/*
 * Registers the video-reporting screen as a navigation destination with a fixed route and no
 * arguments, and renders ScreenVideoReporting with a navigator that can send a Boolean result back
 * to the previous screen.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.videoReporting.ScreenVideoReporting

public object ScreenVideoReportingDestination : DirectionDestination {

  /**
   * Returns the object itself, so a call such as ScreenVideoReportingDestination() yields the
   * Direction to navigate to.
   */
  operator fun invoke(): Direction = this

  override val baseRoute: String = "screen_video_reporting"

  /**
   * No argument placeholders are appended, so the route is identical to baseRoute.
   */
  override val route: String = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    ScreenVideoReporting(navigator = resultBackNavigator<Boolean>())
  }
}
