/*
 * Declares the destination of the maintenance screen, which needs one InAppUpdateResponse.
 * inAppUpdateResponseNavType turns the whole response into route text, which is placed as a
 * mandatory path segment. argsFrom decodes it again from a Bundle or SavedStateHandle through the
 * same nav type, and Content passes it to ScreenMaintenance.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.navtype.inAppUpdateResponseNavType
import com.torsatro.pakweather.weathertoday.compose.start.ScreenMaintenance
import com.torsatro.pakweather.weathertoday.network.response.InAppUpdateResponse

object ScreenMaintenanceDestination : TypedDestination<ScreenMaintenanceDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(inAppUpdate)
    }

    /**
     * @param inAppUpdate the app-update reply that blocked this version (or reports maintenance).
     */
    operator fun invoke(
        inAppUpdate: InAppUpdateResponse,
    ): Direction {
        // The response is written into the path, so callers can reach this screen only with a
        // response in hand; there is no default.
        return Direction(
            route = "$baseRoute" +
                    "/${inAppUpdateResponseNavType.serializeValue(inAppUpdate)}"
        )
    }

    override val baseRoute: String = "screen_maintenance"

    override val route: String = "$baseRoute/{inAppUpdate}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("inAppUpdate") {
                // The same nav type object writes the value in invoke and reads it back in
                // argsFrom, so both sides use one format.
                type = inAppUpdateResponseNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (inAppUpdate) = navArgs
        ScreenMaintenance(inAppUpdate = inAppUpdate)
    }

    /**
     * Fails at once if the response can't be read, since NavArgs holds a non-null response.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(inAppUpdate = inAppUpdateResponseNavType.safeGet(bundle, "inAppUpdate")
            ?: throw RuntimeException("'inAppUpdate' argument is mandatory, but was not present!"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(inAppUpdate = inAppUpdateResponseNavType.get(savedStateHandle, "inAppUpdate")
            ?: throw RuntimeException("'inAppUpdate' argument is mandatory, but was not present!"))

    data class NavArgs(
        val inAppUpdate: InAppUpdateResponse,
    )
}
