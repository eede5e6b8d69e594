/*
 * Shrinks text until it fits its layout space. The two Responsive composables keep a remembered
 * font size that starts at the target size. Each layout whose last line is ellipsized lowers that
 * size by 10% and reports it through onFontSizeChanged. The state write causes another layout,
 * which repeats until the last line fits. AutoResizedText shrinks its whole style by 5% while a
 * single unwrapped line overflows its width, and draws nothing until a layout fits.
 */
package com.torsatro.pakweather.weathertoday.compose.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * Factor kept on each shrink step, for example 20.sp becomes 18.sp and then 16.2.sp.
 */
private const val TEXT_SCALE_REDUCTION_INTERVAL = 0.90f

@Composable
fun ResponsiveAnnotatedText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    color: Color = Color.Black,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle,
    targetTextSizeHeight: TextUnit = textStyle.fontSize,
    maxLines: Int = 1,
    onFontSizeChanged: (TextUnit) -> Unit = {}
) {
    // The target size is read only on first composition, so later changes to targetTextSizeHeight
    // are ignored.
    val textSizeState = remember {
        mutableStateOf(targetTextSizeHeight)
    }
    // Keyed on the state and the callback, so passing a new lambda for onFontSizeChanged on each
    // recomposition also rebuilds this handler.
    val onTextLayout = remember(textSizeState, onFontSizeChanged) {
        { result: TextLayoutResult ->
            if (result.isLineEllipsized(result.lineCount - 1)) {
                // The size only ever goes down; a larger box or shorter text never restores the
                // target size, because the state is remembered without keys.
                // Without a font size there is nothing to scale, so start from the default one
                if (textSizeState.value.isUnspecified) {
                    textSizeState.value = typographyM3.labelMedium.fontSize
                }
                // Writing the state recomposes Text with the smaller fontSize, and the new layout
                // runs this handler again.
                textSizeState.value = textSizeState.value.times(
                    TEXT_SCALE_REDUCTION_INTERVAL
                )
                // Called once per step, so a caller sees every intermediate size, such as 18.sp
                // and then 16.2.sp.
                onFontSizeChanged(textSizeState.value)
            }
        }
    }
    // Only fontStyle, fontWeight, fontFamily and lineHeight are taken from textStyle. Ellipsis
    // overflow is required, because isLineEllipsized reports nothing under Clip.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSizeState.value,
        fontStyle = textStyle.fontStyle,
        fontWeight = textStyle.fontWeight,
        fontFamily = textStyle.fontFamily,
        textAlign = textAlign,
        lineHeight = textStyle.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
    )
}

@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Black,
    textAlign: TextAlign = TextAlign.Start,
    style: TextStyle,
    targetTextSizeHeight: TextUnit = style.fontSize,
    maxLines: Int = 1,
    onFontSizeChanged: (TextUnit) -> Unit = {}
) {
    // Like the annotated variant, this size starts from the first target and can only shrink.
    val textSizeState = remember {
        mutableStateOf(targetTextSizeHeight)
    }
    val onTextLayout = remember(textSizeState, onFontSizeChanged) {
        { result: TextLayoutResult ->
            if (result.isLineEllipsized(result.lineCount - 1)) {
                // Without a font size there is nothing to scale, so start from the default one
                if (textSizeState.value.isUnspecified) {
                    textSizeState.value = typographyM3.labelMedium.fontSize
                }
                textSizeState.value = textSizeState.value.times(
                    TEXT_SCALE_REDUCTION_INTERVAL
                )
                onFontSizeChanged(textSizeState.value)
            }
        }
    }
    // Other style fields, such as letterSpacing, are not passed on.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSizeState.value,
        fontStyle = style.fontStyle,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
        textAlign = textAlign,
        lineHeight = style.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewResponsiveText() {
    // A 70 dp box leaves little room, so the shrinking path runs.
    Box(modifier = Modifier.size(70.dp)) {
        // TextStyle.Default has an unspecified fontSize, so the first step starts from
        // labelMedium's size.
        ResponsiveAnnotatedText(
            text =
            buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontSize = Extensions.getTextDp(46),
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSecondary
                    )
                ) {
                    append("Hello World")
                }
            },
            textStyle = TextStyle.Default
        )
    }
}

/**
 * softWrap is false, so the text stays on one line and overflow shows up as didOverflowWidth.
 */
@Composable
fun AutoResizedText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = typographyM3.labelMedium,
    color: Color = style.color,
) {
    // Stays true once set, so the text stays hidden only until the first layout that fits.
    var shouldDraw by remember { mutableStateOf(false) }
    // Remembered without keys, so a new style argument is ignored after first composition.
    var resizedTextStyle by remember { mutableStateOf(style) }
    val defaultFontSize = typographyM3.labelMedium.fontSize

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            if (shouldDraw) drawContent()
        },
        color = color,
        softWrap = false,
        style = resizedTextStyle,
        onTextLayout = { result: TextLayoutResult ->
            if (result.didOverflowWidth) {
                // Without a font size there is nothing to scale, so start from the default one
                if (resizedTextStyle.fontSize.isUnspecified) {
                    resizedTextStyle = resizedTextStyle.copy(
                        fontSize = defaultFontSize
                    )
                }
                // Each pass keeps 95% of the size, for example 14.sp becomes 13.3.sp. Assigning
                // the copy triggers another layout.
                resizedTextStyle = resizedTextStyle.copy(
                    fontSize = resizedTextStyle.fontSize * 0.95
                )
            } else {
                // The first layout that fits lets drawWithContent draw the text.
                shouldDraw = true
            }
        }
    )
}
