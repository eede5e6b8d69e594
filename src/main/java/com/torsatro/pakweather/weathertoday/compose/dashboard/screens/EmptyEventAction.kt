/*
 * A no-op function for places that need an event action taking no arguments.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

fun emptyEventAction() {
}
