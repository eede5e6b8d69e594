/*
 * Declares the destination of the delete-account screen, which takes a phone number with a default
 * value and sends a Boolean result back to the screen that opened it. The number is an optional
 * query parameter, so the pattern matches with or without it. argsFrom rebuilds NavArgs from a
 * Bundle or SavedStateHandle, and Content passes the number on with a result-back navigator.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.deleteAccount.ScreenDeleteAccount

object ScreenDeleteAccountDestination : TypedDestination<ScreenDeleteAccountDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(phoneNumber)
    }

    /**
     * @param phoneNumber the number whose subscription/account is deleted.
     */
    operator fun invoke(
        phoneNumber: String = "03001234567",
    ): Direction {
        // Because the number is a query parameter, callers can leave it out and the declared
        // default is used.
        return Direction(
            route = "$baseRoute" +
                    "?phoneNumber=${DestinationsStringNavType.serializeValue("phoneNumber", phoneNumber)}"
        )
    }

    override val baseRoute: String = "screen_delete_account"

    override val route: String = "$baseRoute?phoneNumber={phoneNumber}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("phoneNumber") {
                type = DestinationsStringNavType
                // Keep this default equal to the ones in invoke and NavArgs, so every path gives
                // the same number.
                defaultValue = "03001234567"
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (phoneNumber) = navArgs
        // The screen sends true back to Profile/Subscription once the account is deleted.
        ScreenDeleteAccount(
            phoneNumber = phoneNumber,
            navigator = resultBackNavigator<Boolean>()
        )
    }

    /**
     * The throw fires only when no value can be read at all, such as with no bundle, because the
     * declared default otherwise fills phoneNumber.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(phoneNumber = DestinationsStringNavType.safeGet(bundle, "phoneNumber")
            ?: throw RuntimeException("'phoneNumber' argument is not mandatory and not nullable but was not present!"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(phoneNumber = DestinationsStringNavType.get(savedStateHandle, "phoneNumber")
            ?: throw RuntimeException("'phoneNumber' argument is not mandatory and not nullable but was not present!"))

    data class NavArgs(
        val phoneNumber: String = "03001234567",
    )
}
