/*
 * Holds a no-op action for places that need a callback.
 */
package com.torsatro.pakweather.weathertoday.compose.home

private val empty1: () -> Unit = {}
