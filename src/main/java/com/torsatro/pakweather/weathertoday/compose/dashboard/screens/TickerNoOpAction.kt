/*
 * Dismiss handler for the ticker that ignores every request.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

object TickerNoOpAction : () -> Unit {
    override operator fun invoke() {}
}
