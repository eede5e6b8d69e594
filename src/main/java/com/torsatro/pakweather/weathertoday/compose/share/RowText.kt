package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

/**
 * One line of text in three parts, "start mid end", where the start and end parts carry their own
 * colours (e.g. "Drag and share the card to your story").
 */
@Composable
fun RowText(
    modifier: Modifier = Modifier,
    textStart: String,
    textStartColor: Color,
    textMid: String,
    textEnd: String,
    textEndColor: Color,
) {
    Text(
        modifier = modifier,
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = textStartColor, fontWeight = FontWeight.SemiBold)) { append(textStart) }
            // The spaces around the middle part supply the gaps; the start and end parts are
            // appended exactly as given.
            append(" $textMid ")
            withStyle(SpanStyle(color = textEndColor, fontWeight = FontWeight.SemiBold)) { append(textEnd) }
        },
        color = textStartColor,
        style = typographyM3.titleMedium
    )
}
