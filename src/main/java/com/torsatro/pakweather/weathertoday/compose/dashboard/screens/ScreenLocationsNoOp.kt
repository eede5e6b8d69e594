/*
 * Shared callback that does nothing, for slots that require a handler.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

private object ScreenLocationsNoOp : () -> Unit {
    override fun invoke() { Unit }
}
