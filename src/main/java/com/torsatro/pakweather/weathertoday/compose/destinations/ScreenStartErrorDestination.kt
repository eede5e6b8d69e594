/*
 * Defines an argument-free screen destination with a fixed route; its Content shows
 * ScreenStartError and passes it the scope's navigator by name.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.start.ScreenStartError

object ScreenStartErrorDestination: DirectionDestination {

    override val baseRoute = "screen_start_error"

    override val route =  baseRoute

    /**
     * Returns this object as a Direction so it can be passed straight to a navigate call.
     */
    operator fun invoke() = this as Direction


    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The first parameter keeps its default; the navigator goes to the second one.
        ScreenStartError(navigator = destinationsNavigator)
    }


}
