/*
 * Stateless singleton callback whose invocation does nothing and returns Unit.
 */
package com.torsatro.pakweather.weathertoday.compose.components

internal object CardWeatherNewLambda1 : () -> Unit {
    override operator fun invoke () { }
}
