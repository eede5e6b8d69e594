/*
 * Draws a thin rounded bar painted end to end with a linear gradient. A solid separator-coloured
 * block then covers the unfilled share, so only the leading progress fraction of the gradient
 * stays visible. Two weighted boxes in a Row split the width in the ratio progress to 1 -
 * progress.
 */
package com.torsatro.pakweather.weathertoday.compose.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color

@Composable
fun GradientLinearProgress(
    modifier: Modifier = Modifier,
    progress: Float = 0.9f,
    colors: List<Color> = listOf(Color.White, Color.Green)
) {
    val context = LocalContext.current
    // The Row clips its 12dp-tall children to its own 6dp height and rounded corners. The first
    // child is transparent so the gradient shows through it. Weights must be positive, so a
    // progress of 0 or less becomes 0.0001.
    Row(
        modifier = modifier
            .height(6.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(
                brush = Brush.linearGradient(colors = colors)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Custom Progress Bar
        Box(
            modifier = Modifier
                .height(12.dp)
                .weight(if (progress <= 0f) 0.0001f else progress)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Transparent)
        )

        // With progress 0.9 the cover gets weight 0.1, which is the last tenth of the width. At
        // progress 1 or above this block is left out, and the whole gradient shows.
        if ((1 - progress) > 0) {
            Box(
                modifier = Modifier
                    .weight(1 - progress)
                    .height(12.dp)
                    .background(separator_color)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewGradientLinearProgress() {
    GradientLinearProgress()
}
