/*
 * Draws a horizontal progress bar as a full-width background box with a gradient-filled inner box,
 * anchored at the top start, whose width is a percentage of the outer box. The outer box measures
 * itself after layout and stores its pixel width in state, and that width drives the inner box on
 * recomposition.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.ui.theme.msGrey

@Composable
fun GradientProgressBar(
    modifier: Modifier,
    backgroundColor: Color,
    foregroundColor: Brush,
    percent: Int,
    isShownText: Boolean
) {

    // Width is in pixels and starts at 50, so the first frame uses 50 until layout reports the
    // real size.
    var width by remember {
        mutableStateOf(50)
    }


    Box(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .onGloballyPositioned {
                // Writing this state triggers recomposition, so the fill is redrawn with the
                // measured width.
                width = it.size.width
                println("width: $width")
            },
        contentAlignment = Alignment.TopStart,
    ) {

        // The same modifier is reused here, so its clip and height also shape the fill.
        Box(
            modifier = modifier
                .background(foregroundColor)
                .width(with(LocalDensity.current) { (width * percent / 100).toDp() })

        )
    }
}

@Preview
@Composable
fun PreviewCustomProgressBar() {
    GradientProgressBar(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .height(8.dp),
        backgroundColor = msGrey,
        foregroundColor = Brush.horizontalGradient(
            colors = listOf(
                Color(0xFFFD7D20),
                Color(0xFFFBE41A)
            )
        ),
        percent = 95,
        isShownText = true

    )
}
