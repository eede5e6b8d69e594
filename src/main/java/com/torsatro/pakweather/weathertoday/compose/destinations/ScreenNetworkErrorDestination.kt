/*
 * Declares the destination of the network-error screen, which takes the failed call's message as
 * one mandatory string. invoke encodes the message into a path segment, and route and arguments
 * declare it. argsFrom reads it back from a Bundle or SavedStateHandle, and Content passes it with
 * the navigator to ScreenNetworkError.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.start.ScreenNetworkError

object ScreenNetworkErrorDestination : TypedDestination<ScreenNetworkErrorDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(message)
    }

    /**
     * @param message the failed call's error message; it decides which error view is shown.
     */
    operator fun invoke(
        message: String,
    ): Direction {
        // The message becomes a path segment, so it must always be given; there is no default and
        // no way to leave it out.
        return Direction(
            route = "$baseRoute" +
                    "/${DestinationsStringNavType.serializeValue("message", message)}"
        )
    }

    override val baseRoute: String = "screen_network_error"

    override val route: String = "$baseRoute/{message}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("message") {
                type = DestinationsStringNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (message) = navArgs
        // The navigator is handed on so the error screen can move on from here by itself.
        ScreenNetworkError(
            message = message,
            navigator = destinationsNavigator
        )
    }

    /**
     * A missing message throws because NavArgs needs a non-null String.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(message = DestinationsStringNavType.safeGet(bundle, "message")
            ?: throw RuntimeException("'message' argument is mandatory, but was not present!"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(message = DestinationsStringNavType.get(savedStateHandle, "message")
            ?: throw RuntimeException("'message' argument is mandatory, but was not present!"))

    data class NavArgs(
        val message: String,
    )
}
