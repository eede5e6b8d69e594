/*
 * Holds four extra theme colors beyond the Material scheme; only component has no default, so
 * every caller must pass it.
 */
package com.torsatro.pakweather.weathertoday.compose.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CustomColors(
		val content: Color = Color(0xFFC1C1C1),
		val component: Color,
		val background: Color = Color(0xFFEAEAEA),
		val surface: Color = Color(0xFFFFFFFF)
)
