/*
 * Declares the destination of the debugging-info screen, which takes one optional Int index that
 * defaults to 0. The index travels as a query parameter, so the route also matches without it, and
 * Content passes it to ScreenDebuggingInfo.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.home.ScreenDebuggingInfo

object ScreenDebuggingInfoDestination : TypedDestination<ScreenDebuggingInfoDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(index)
    }

    /**
     * @param index the home page (location) whose cached details are shown.
     */
    operator fun invoke(
        index: Int = 0,
    ): Direction {
        // For index 2 this yields screen_debugging_info?index=2; the default yields
        // screen_debugging_info?index=0.
        return Direction(
            route = "$baseRoute" +
                    "?index=${DestinationsIntNavType.serializeValue(index)}"
        )
    }

    override val baseRoute: String = "screen_debugging_info"

    override val route: String = "$baseRoute?index={index}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("index") {
                type = DestinationsIntNavType
                // This default lets navigation fill index with 0 when the query parameter is
                // absent, so argsFrom normally finds a value.
                defaultValue = 0
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (index) = navArgs
        ScreenDebuggingInfo(index = index)
    }

    /**
     * The throw is reached only when no index can be read at all, for example when there is no
     * bundle.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(index = DestinationsIntNavType.safeGet(bundle, "index")
            ?: throw RuntimeException("'index' argument is not mandatory and not nullable but was not present!"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(index = DestinationsIntNavType.get(savedStateHandle, "index")
            ?: throw RuntimeException("'index' argument is not mandatory and not nullable but was not present!"))

    data class NavArgs(
        val index: Int = 0,
    )
}
