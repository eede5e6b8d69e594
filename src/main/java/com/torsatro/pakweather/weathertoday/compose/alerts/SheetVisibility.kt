/*
 * Sheet visibility flag; the random default makes new instances compare unequal.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

data class SheetVisibility(
    val isVisible : Boolean = false,
    val random : Double = Math.random()
)
