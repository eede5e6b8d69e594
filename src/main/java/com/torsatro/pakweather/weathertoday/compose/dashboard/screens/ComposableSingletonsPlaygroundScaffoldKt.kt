/*
 * Keeps one shared composable lambda whose body draws nothing.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPlaygroundScaffoldKt {
    val `lambda-1`: @Composable () -> Unit = {}
}
