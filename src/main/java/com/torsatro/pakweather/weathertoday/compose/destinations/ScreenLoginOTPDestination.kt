/*
 * Declares the destination of the OTP login screen, which takes the phone number the code was sent
 * to and an optional ResponseOTP. The phone is a mandatory path segment. The response is an
 * optional, nullable query parameter handled by responseOTPNavType. argsFrom reads both back from
 * a Bundle or SavedStateHandle, and Content hands them, with the navigator, to ScreenLoginOTP.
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
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.compose.navtype.responseOTPNavType
import com.torsatro.pakweather.weathertoday.compose.start.ScreenLoginOTP

object ScreenLoginOTPDestination : TypedDestination<ScreenLoginOTPDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        // Arguments are passed by position here, in the operator invoke's order: otpResponse, then
        // phone.
        invoke(otpResponse, phone)
    }

    /**
     * @param otpResponse the reply of the OTP request; the screen needs it to verify.
     * @param phone the number the OTP was sent to (mandatory, so it is a path segment).
     */
    operator fun invoke(
        otpResponse: ResponseOTP? = null,
        phone: String,
    ): Direction {
        // The path segment comes first, then the query, giving the shape
        // screen_login_otp/<phone>?otpResponse=<serialized response>, which matches route below.
        return Direction(
            route = "$baseRoute" +
                    "/${DestinationsStringNavType.serializeValue("phone", phone)}" +
                    "?otpResponse=${responseOTPNavType.serializeValue(otpResponse)}"
        )
    }

    override val baseRoute: String = "screen_login_otp"

    override val route: String = "$baseRoute/{phone}?otpResponse={otpResponse}"

    /**
     * This list's order differs from the route's; navigation matches arguments by name, so the
     * order here does not matter.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("otpResponse") {
                type = responseOTPNavType
                nullable = true
                // Being nullable with a null default means a route without otpResponse still
                // matches and yields null in NavArgs.
                defaultValue = null
            },
            navArgument("phone") {
                type = DestinationsStringNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (otpResponse, phone) = navArgs
        ScreenLoginOTP(
            otpResponse = otpResponse,
            phone = phone,
            navController = destinationsNavigator
        )
    }

    /**
     * Only phone is checked: a missing otpResponse may stay null, while a missing phone throws.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(
            otpResponse = responseOTPNavType.safeGet(bundle, "otpResponse"),
            phone = DestinationsStringNavType.safeGet(bundle, "phone")
                ?: throw RuntimeException("'phone' argument is mandatory, but was not present!"),
        )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(
            otpResponse = responseOTPNavType.get(savedStateHandle, "otpResponse"),
            phone = DestinationsStringNavType.get(savedStateHandle, "phone")
                ?: throw RuntimeException("'phone' argument is mandatory, but was not present!"),
        )

    data class NavArgs(
        val otpResponse: ResponseOTP? = null,
        val phone: String,
    )
}
