/*
 * Maps three status kinds to a background colour and a text colour for each, taking NORMAL from
 * the current Material theme.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

enum class SpecialColor() {
    NORMAL, ERROR, SUCCESS;

    val color: Color
        @Composable
        get() = when (this) {
            NORMAL -> MaterialTheme.colorScheme.surfaceVariant
            ERROR ->  MaterialTheme.colorScheme.error
            SUCCESS -> Color(0xFF60C08E)

        }

    val textColor: Color
        @Composable
        get() = when (this) {
            NORMAL -> MaterialTheme.colorScheme.onSurface
            ERROR -> Color.White
            SUCCESS -> Color.White
        }
}
