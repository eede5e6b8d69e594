/*
 * Declares the navigation destination of the OTP code verification screen, which takes one
 * mandatory phone number. invoke builds a route by putting the encoded number in a path segment
 * after baseRoute. route holds the matching pattern and arguments gives the number's type.
 * argsFrom reads the number back from a Bundle or SavedStateHandle, and Content passes it on to
 * OtpCodeVerifyScreen.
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
import com.torsatro.pakweather.weathertoday.compose.start.OtpCodeVerifyScreen

object OtpCodeVerifyScreenDestination : TypedDestination<OtpCodeVerifyScreenDestination.NavArgs> {

    /**
     * Turns a NavArgs value into the same Direction as calling with the number directly.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(phoneNumber)
    }

    operator fun invoke(
        phoneNumber: String,
    ): Direction {
        return Direction(
            route = "$baseRoute" +
                    "/${DestinationsStringNavType.serializeValue("phoneNumber", phoneNumber)}"
        )
    }

    override val baseRoute: String = "otp_code_verify_screen"

    override val route: String = "$baseRoute/{phoneNumber}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("phoneNumber") {
                type = DestinationsStringNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (phoneNumber) = navArgs
        // goBack only pops this screen; the screen itself decides when to call it.
        OtpCodeVerifyScreen(
            phoneNumber = phoneNumber,
            goBack = { destinationsNavigator.popBackStack() }
        )
    }

    /**
     * A missing number is a hard error here, since the path segment has no default.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(phoneNumber = DestinationsStringNavType.safeGet(bundle, "phoneNumber")
            ?: throw RuntimeException("'phoneNumber' argument is mandatory, but was not present!"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(phoneNumber = DestinationsStringNavType.get(savedStateHandle, "phoneNumber")
            ?: throw RuntimeException("'phoneNumber' argument is mandatory, but was not present!"))

    data class NavArgs(
        val phoneNumber: String,
    )
}
