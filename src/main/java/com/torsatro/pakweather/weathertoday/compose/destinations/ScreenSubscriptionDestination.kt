/*
 * Declares the navigation destination for the subscription screen, which takes three optional
 * arguments: a packages response, a phone string and an OTP response. The typed invoke serializes
 * each value through its nav type into the query string of the route pattern. Both argsFrom
 * overloads read the same keys back, from a Bundle or a SavedStateHandle, into NavArgs. Content
 * hands these to ScreenSubscription, together with a Boolean result back-navigator and a recipient
 * for Boolean results from ScreenDeleteAccountDestination.
 */
package com.torsatro.pakweather.weathertoday.compose.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.compose.navtype.packagesResponseNavType
import com.torsatro.pakweather.weathertoday.compose.navtype.responseOTPNavType
import com.torsatro.pakweather.weathertoday.compose.subscription.ScreenSubscription
import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse

public object ScreenSubscriptionDestination : TypedDestination<ScreenSubscriptionDestination.NavArgs>
{

  public override val baseRoute: String = "screen_subscription"

  /**
   * The placeholder names must match the argument names declared below and the keys read in both
   * argsFrom overloads.
   */
  public override val route: String =
      "screen_subscription?data={data}&phone={phone}&otpResponse={otpResponse}"

  /**
   * All three arguments are nullable and default to null, so any of them can be left out of a
   * navigation call.
   */
  public override val arguments: List<NamedNavArgument>
    get() = listOf(
      navArgument("data") {
        type = packagesResponseNavType
        nullable = true
        defaultValue = null
      }
      ,
      navArgument("phone") {
        type = DestinationsStringNavType
        nullable = true
        defaultValue = null
      }
      ,
      navArgument("otpResponse") {
        type = responseOTPNavType
        nullable = true
        defaultValue = null
      }
    )

  public override fun argsFrom(bundle: Bundle?): ScreenSubscriptionDestination.NavArgs {
    // The values are passed by position, so they must follow the NavArgs constructor order: data,
    // phone, otpResponse.
    return NavArgs(
      packagesResponseNavType.safeGet(bundle, "data"),
          DestinationsStringNavType.safeGet(bundle, "phone"),
          responseOTPNavType.safeGet(bundle, "otpResponse"),
    )
  }

  public override fun argsFrom(savedStateHandle: SavedStateHandle): ScreenSubscriptionDestination.NavArgs {
    return NavArgs(
      packagesResponseNavType.get(savedStateHandle, "data"),
          DestinationsStringNavType.get(savedStateHandle, "phone"),
          responseOTPNavType.get(savedStateHandle, "otpResponse"),
    )
  }

  /**
   * Delegates to the parameterized invoke, so route building happens in one place.
   */
  public override operator fun
      invoke(
    navArgs: ScreenSubscriptionDestination.NavArgs,
  ): Direction =
      invoke(navArgs.data, navArgs.phone, navArgs.otpResponse)

  public operator fun
      invoke(
    `data`: PackagesResponse? = null,
    phone: String? = null,
    otpResponse: ResponseOTP? = null,
  ): Direction =
      object : Direction {
    // The route is computed once, when the Direction object is created. Unlike the other two nav
    // types, the string nav type's serializeValue also takes the argument name.
    public override val route: String =
        "screen_subscription?data=${packagesResponseNavType.serializeValue(data)}&phone=${DestinationsStringNavType.serializeValue("phone",
        phone)}&otpResponse=${responseOTPNavType.serializeValue(otpResponse)}"
  }

  @Composable
  public override fun DestinationScope<ScreenSubscriptionDestination.NavArgs>.Content(): Unit {
    val navArgs = this.navArgs
    val destinationsNavigator = this.destinationsNavigator
	// The Boolean back-navigator lets this screen return a result to its caller. The recipient
	// receives Boolean results sent back from ScreenDeleteAccountDestination.
	val resultBackNavigator =
	resultBackNavigator<Boolean>()
    val resultRecipient =
	resultRecipient<ScreenDeleteAccountDestination, Boolean>()
    ScreenSubscription(
      `data` = navArgs.data,
      phone = navArgs.phone,
      otpResponse = navArgs.otpResponse,
      navController = destinationsNavigator,
      resultNavigator = resultBackNavigator,
      resultDeleteAccount = resultRecipient
    )
  }

  /**
   * Every field defaults to null, matching the nullable arguments declared above.
   */
  public data class NavArgs(
    public val `data`: PackagesResponse? = null,
    public val phone: String? = null,
    public val otpResponse: ResponseOTP? = null,
  )
}
