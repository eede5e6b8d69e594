package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A soft shadow drawn behind the content, with the colour, blur, offset and spread of a CSS
 * box-shadow that Modifier.shadow can't express. Only the shadow is painted; the rounded rect
 * itself is transparent.
 */
fun Modifier.customShadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 0.dp,
    shadowOffsetX: Dp = 0.dp,
    shadowOffsetY: Dp = 0.dp,
    spread: Dp = 0.dp,
): Modifier = drawBehind {
    // The dp values become px inside the draw scope, so they follow the current density.
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // The fill is transparent, so only the shadow layer shows and the content draws over it.
        frameworkPaint.color = Color.Transparent.toArgb()
        // Android's Paint removes the shadow layer when the blur radius is 0. With the default
        // shadowRadius nothing is drawn.
        frameworkPaint.setShadowLayer(
            shadowRadius.toPx(),
            shadowOffsetX.toPx(),
            shadowOffsetY.toPx(),
            color.toArgb()
        )
        // Spread grows the rect on every side. For example, 4dp of spread on a 100x50dp box gives
        // a 108x58dp rect.
        val spreadPx = spread.toPx()
        canvas.drawRoundRect(
            -spreadPx,
            -spreadPx,
            size.width + spreadPx,
            size.height + spreadPx,
            borderRadius.toPx(),
            borderRadius.toPx(),
            paint
        )
    }
}

/** The light shadow under the app's 12dp-rounded list cards. */
fun Modifier.defaultShadow(): Modifier = customShadow(
    color = Color(0x14000000),
    borderRadius = 12.dp,
    shadowRadius = 8.dp,
    shadowOffsetY = 2.dp
)

/** A deeper shadow for cards floating over other content, such as dialogs. */
fun Modifier.cardShadow(): Modifier = customShadow(
    color = Color(0x26000000),
    borderRadius = 12.dp,
    shadowRadius = 16.dp,
    shadowOffsetY = 6.dp
)
