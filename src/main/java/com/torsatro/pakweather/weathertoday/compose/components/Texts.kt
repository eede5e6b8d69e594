/*
 * Two text composables styled from typographyM3: a section heading and a single line that scrolls
 * when it overflows.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

/** A section heading inside a screen. */
@Composable
fun Heading2(modifier: Modifier = Modifier, text: String) {
    // Only the weight is changed from titleMedium, and the colour always follows onBackground.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onBackground,
        style = typographyM3.titleMedium.copy(fontWeight = FontWeight.SemiBold)
    )
}

/** One line of text that scrolls sideways when it is too long to fit, e.g. a long address. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarqueeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    style: TextStyle = typographyM3.bodyMedium
) {
    // maxLines = 1 keeps the text on one line so basicMarquee has overflow to scroll. The color
    // and fontWeight arguments override the style's values, and Unspecified or null keep the
    // style's own.
    Text(
        text = text,
        modifier = modifier.basicMarquee(),
        color = color,
        fontWeight = fontWeight,
        maxLines = 1,
        style = style
    )
}
