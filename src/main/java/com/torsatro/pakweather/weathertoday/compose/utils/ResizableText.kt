/*
 * Shrinks single-line text until it fits its width, and only then lets it paint. Each layout
 * reports overflow to onTextLayout. On overflow, the remembered style is made 5% smaller, and that
 * state change causes another layout pass. Once a layout fits, the shared draw flag turns on and
 * the draw modifier shows the text.
 */
package com.torsatro.pakweather.weathertoday.compose.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified

@Composable
fun ResizableText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.body1,
    color: Color = style.color
) {
    // remember has no keys, so this keeps the first style given; later changes to style are not
    // picked up.
    val resizedTextStyle = remember { mutableStateOf(style) }
    val shouldDraw = remember { mutableStateOf(false) }
    val defaultFontSize = MaterialTheme.typography.body1.fontSize

    // Hide the text until a font size that fits the width has been found
    val drawModifier = modifier.drawWithContent {
        if (shouldDraw.value) {
            drawContent()
        }
    }

    val onLayout = remember(style, resizedTextStyle, defaultFontSize, shouldDraw) {
        { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // Check if fontSize is specified, else use default
                if (resizedTextStyle.value.fontSize.isUnspecified) {
                    // An unspecified size cannot be scaled, so body1's size becomes the starting
                    // point.
                    resizedTextStyle.value = resizedTextStyle.value.copy(fontSize = defaultFontSize)
                }
                // Decrease font size
                val currentFontSize = resizedTextStyle.value.fontSize
                // Each overflow multiplies the size by 0.95, so 60sp becomes 57sp, then 54.15sp,
                // and so on until a layout fits.
                resizedTextStyle.value = resizedTextStyle.value.copy(fontSize = currentFontSize * 0.95)
            } else {
                // Once set, the flag stays true for this composition.
                shouldDraw.value = true
            }
        }
    }

    Text(
        text = text,
        modifier = drawModifier,
        color = color,
        softWrap = false,
        onTextLayout = onLayout,
        style = resizedTextStyle.value,
    )
}

@Preview
@Composable
private fun PreviewResizableText() {
    // The 80dp box sets the width the h2 text must fit.
    Box(
        modifier = Modifier
            .size(80.dp)
            .background(Color.Yellow)
    ) {
        ResizableText(
            text = "Hello World",
            style = MaterialTheme.typography.h2,
            color = Color.Black
        )
    }
}
