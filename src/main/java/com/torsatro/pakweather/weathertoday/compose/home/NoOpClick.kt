/*
 * Click handler that does nothing, shared as a single object.
 */
package com.torsatro.pakweather.weathertoday.compose.home

object NoOpClick : () -> Unit {
    override fun invoke() = Unit
}
