/*
 * Adapter holding a callback; each call passes straight through to locationClick.
 */
package com.torsatro.pakweather.weathertoday.compose.components

private class CardWeatherNewLocationClick3(
    private val locationClick: () -> Unit,
) : () -> Unit {
    override operator fun invoke () = locationClick()
}
