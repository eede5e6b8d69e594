/*
 * Callback adapter: every call passes straight through to the onClickWeatherPoint it holds.
 */
package com.torsatro.pakweather.weathertoday.compose.components

internal class CardWeatherNewWeatherPointClick3(
    private val onClickWeatherPoint: () -> Unit
) : () -> Unit {
    override operator fun invoke () = onClickWeatherPoint()
}
