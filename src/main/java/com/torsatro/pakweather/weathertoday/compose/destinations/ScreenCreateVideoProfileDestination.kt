/*
 * Registers ScreenCreateVideoProfile as a destination with no arguments under a fixed route; the
 * screen can send a Boolean result back to its caller.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.videoReporting.ScreenCreateVideoProfile

object ScreenCreateVideoProfileDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "screen_create_video_profile"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // A result-back navigator typed to Boolean lets the screen go back and deliver a Boolean
        // to the destination that opened it.
        ScreenCreateVideoProfile(navigator = resultBackNavigator<Boolean>())
    }
}
