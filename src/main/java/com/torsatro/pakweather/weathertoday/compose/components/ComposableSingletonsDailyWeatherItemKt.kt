/*
 * Holds one reassignable composable slot, initially set to the icon singleton defined alongside
 * it.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDailyWeatherItemKt {
    var lambda1: @Composable (() -> Unit) =
        ComposableSingletonsDailyWeatherItemLambda1
}
