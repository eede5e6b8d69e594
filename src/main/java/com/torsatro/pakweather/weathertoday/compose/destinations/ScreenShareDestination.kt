/*
 * Builds and parses the navigation route for the share screen. A location status is a required
 * path segment and a page index is an optional query value. The operator invoke turns these into a
 * Direction, and route and arguments tell the navigation graph how to match and type that string.
 * argsFrom reads the values back into NavArgs, which Content hands to ScreenShare. The names in
 * route, arguments and argsFrom must all agree.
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
import com.torsatro.pakweather.weathertoday.compose.navtype.locationStatusEnumNavType
import com.torsatro.pakweather.weathertoday.compose.share.ScreenShare
import com.torsatro.pakweather.weathertoday.models.LocationStatus

object ScreenShareDestination : TypedDestination<ScreenShareDestination.NavArgs> {

    /**
     * Delegates to the operator overload so that a NavArgs value and loose arguments produce the
     * same route string.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(index, locationStatus)
    }

    /**
     * @param index the home page (location) whose weather is shared.
     * @param locationStatus the location permission state, mandatory, so it is a path segment.
     */
    operator fun invoke(
        index: Int = -1,
        locationStatus: LocationStatus,
    ): Direction {
        // With index 2 the route is screen_share/, then the serialized status, then ?index=2.
        // Leaving index out appends ?index=-1.
        return Direction(
            route = "$baseRoute" +
                    "/${locationStatusEnumNavType.serializeValue(locationStatus)}" +
                    "?index=${DestinationsIntNavType.serializeValue(index)}"
        )
    }

    override val baseRoute: String = "screen_share"

    /**
     * The status sits in the path, so a route without it never matches this destination. Index is
     * a query value and may be absent.
     */
    override val route: String = "$baseRoute/{locationStatus}?index={index}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("index") {
                type = DestinationsIntNavType
                // Fills in a missing index, which is why argsFrom can count on finding a value.
                defaultValue = -1
            },
            navArgument("locationStatus") {
                type = locationStatusEnumNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Destructuring follows NavArgs declaration order: index first, then locationStatus.
        val (index, locationStatus) = navArgs
        ScreenShare(
            navigator = destinationsNavigator,
            index = index,
            locationStatus = locationStatus
        )
    }

    /**
     * Throws RuntimeException when the bundle lacks a value. The SavedStateHandle overload below
     * keeps the same rule.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(
            index = DestinationsIntNavType.safeGet(bundle, "index")
                ?: throw RuntimeException("'index' argument is not mandatory and not nullable but was not present!"),
            locationStatus = locationStatusEnumNavType.safeGet(bundle, "locationStatus")
                ?: throw RuntimeException("'locationStatus' argument is mandatory, but was not present!"),
        )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(
            index = DestinationsIntNavType.get(savedStateHandle, "index")
                ?: throw RuntimeException("'index' argument is not mandatory and not nullable but was not present!"),
            locationStatus = locationStatusEnumNavType.get(savedStateHandle, "locationStatus")
                ?: throw RuntimeException("'locationStatus' argument is mandatory, but was not present!"),
        )

    data class NavArgs(
        val index: Int = -1,
        val locationStatus: LocationStatus,
    )
}
