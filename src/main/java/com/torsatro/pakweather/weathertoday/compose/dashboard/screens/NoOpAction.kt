/*
 * A single shared callback that does nothing when invoked.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
