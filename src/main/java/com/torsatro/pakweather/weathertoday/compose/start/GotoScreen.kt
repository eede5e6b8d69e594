/*
 * Closed set of three singleton navigation targets for exhaustive when checks.
 */
package com.torsatro.pakweather.weathertoday.compose.start

sealed class GotoScreen {
    object HomeScreen : GotoScreen()
    object SubscriptionScreen : GotoScreen()
    object ResendOtp : GotoScreen()
}
