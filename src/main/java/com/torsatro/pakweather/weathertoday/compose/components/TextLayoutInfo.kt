/*
 * Pairs a text width with its container width; neither value is checked.
 */
package com.torsatro.pakweather.weathertoday.compose.components

data class TextLayoutInfo(
    val textWidth: Int,
    val containerWidth: Int,
)
