/*
 * Fixed-height vertical gaps for column layouts; SpacerLarge is a 24dp SpacerVertical.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SpacerVertical(height: Dp) {
    // Only the height is set, so the spacer takes no width.
    Spacer(modifier = Modifier.height(height))
}

/** The gap between sections of a screen. */
@Composable
fun SpacerLarge() {
    SpacerVertical(24.dp)
}
