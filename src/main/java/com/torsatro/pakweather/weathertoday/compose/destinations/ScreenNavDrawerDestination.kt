/*
 * Declares the destination of the navigation-drawer screen, which takes one Boolean, refreshUser,
 * that defaults to false. invoke writes it as a query parameter, and the declared default covers
 * routes that leave it out. Content hands it to ScreenNavDrawer together with the destinations
 * navigator and four typed result recipients.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.ScreenNavDrawer

object ScreenNavDrawerDestination : TypedDestination<ScreenNavDrawerDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(refreshUser)
    }

    /**
     * @param refreshUser true asks the drawer to fetch the user again (e.g. after a login).
     */
    operator fun invoke(
        refreshUser: Boolean = false,
    ): Direction {
        // For example, invoke(true) gives screen_nav_drawer?refreshUser=true and invoke() gives
        // screen_nav_drawer?refreshUser=false.
        return Direction(
            route = "$baseRoute" +
                    "?refreshUser=${DestinationsBooleanNavType.serializeValue(refreshUser)}"
        )
    }

    override val baseRoute: String = "screen_nav_drawer"

    override val route: String = "$baseRoute?refreshUser={refreshUser}"

    /**
     * Declaring the default here lets a route without the query parameter still open this screen.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("refreshUser") {
                type = DestinationsBooleanNavType
                defaultValue = false
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // A false that comes from the default looks the same as an explicit false, so the screen
        // can't tell whether the caller passed it.
        val (refreshUser) = navArgs
        // Each recipient receives the Boolean its destination sends back when it is popped.
        ScreenNavDrawer(
            navigator = destinationsNavigator,
            resultRecipient = resultRecipient<ScreenVideoReportingDestination, Boolean>(),
            resultUpdateProfile = resultRecipient<ScreenProfileDestination, Boolean>(),
            resultSubscription = resultRecipient<ScreenSubscriptionDestination, Boolean>(),
            resultVideoProfile = resultRecipient<ScreenCreateVideoProfileDestination, Boolean>(),
            refreshUser = refreshUser
        )
    }

    /**
     * The throw is reached only if no value can be read at all, since the default otherwise
     * supplies false.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(refreshUser = DestinationsBooleanNavType.safeGet(bundle, "refreshUser")
            ?: throw RuntimeException("'refreshUser' argument is not mandatory and not nullable but was not present!"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(refreshUser = DestinationsBooleanNavType.get(savedStateHandle, "refreshUser")
            ?: throw RuntimeException("'refreshUser' argument is not mandatory and not nullable but was not present!"))

    data class NavArgs(
        val refreshUser: Boolean = false,
    )
}
