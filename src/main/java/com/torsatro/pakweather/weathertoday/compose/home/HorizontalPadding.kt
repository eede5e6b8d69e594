package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Blank cell placed at both ends of the home forecast row, so the first and last cells keep off
 * the row's rounded edges.
 */
object HorizontalPadding {
    @Composable
    fun compose() {
        // The same 8.dp gap is used at both ends, so changing it shifts the first and last cells
        // equally.
        Spacer(Modifier.width(8.dp))
    }
}
