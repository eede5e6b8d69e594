/*
 * Declares the screen_login_number destination, which carries one optional phoneNumber query
 * argument into the ScreenLoginNumber composable. Callers build a Direction through invoke, which
 * serializes the number into the query string. The navigation library matches that against route
 * and arguments, and argsFrom rebuilds NavArgs from a Bundle or SavedStateHandle before Content
 * destructures them and passes the number on.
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

object ScreenLoginNumberDestination : TypedDestination<ScreenLoginNumberDestination.NavArgs> {

    /**
     * Delegates to the operator below, so typed args and a bare string produce the same route.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(phoneNumber)
    }

    /**
     * @param phoneNumber Possible value types: `[String]`
     */
    operator fun invoke(
        phoneNumber: String? = null,
    ): Direction {
        return Direction(
            route = "$baseRoute" +
                    "?phoneNumber=${DestinationsStringNavType.serializeValue("phoneNumber", phoneNumber)}"
        )
    }

    override val baseRoute: String = "screen_login_number"

    /**
     * The braces mark the placeholder that the navigation library fills from the query parameter
     * of the same name.
     */
    override val route: String = "$baseRoute?phoneNumber={phoneNumber}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("phoneNumber"){
                type = DestinationsStringNavType
                // Nullable with a null default, so the argument may be omitted and phoneNumber is
                // then null.
                nullable = true
                defaultValue = null
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (phoneNumber) = navArgs
        com.torsatro.pakweather.weathertoday.compose.start.ScreenLoginNumber(
            destinationsNavigator,
            phoneNumber = phoneNumber
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(phoneNumber =
                DestinationsStringNavType.safeGet(bundle, "phoneNumber"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(phoneNumber =
                DestinationsStringNavType.get(savedStateHandle, "phoneNumber"))

    data class NavArgs(
        val phoneNumber: String? = null,
    )
}
