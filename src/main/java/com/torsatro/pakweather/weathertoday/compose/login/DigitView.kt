/*
 * Draws one cell of a PIN entry row: a white rounded box with the given text centered in bold. The
 * box's thin border switches to the error color when isError is set. The type argument adds an
 * optional colored bar on top of the border, which is always drawn. A private preview renders one
 * cell with sample values.
 */
package com.torsatro.pakweather.weathertoday.compose.login

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.errorColor

/**
 * These are the values for DigitView's type. Any value other than PIN_VIEW_TYPE_UNDERLINE draws
 * the border alone.
 */
val PIN_VIEW_TYPE_BORDER = 1
val PIN_VIEW_TYPE_UNDERLINE = 2

@Preview
@Composable
private fun PreviewDigitView() {
    DigitView(
        index = 1,
        pinText = "1234",
        digitColor = Color.Black,
        digitSize = 16.sp,
        containerSize = 36.dp
    )
}

@Composable
fun DigitView(
    index: Int,
    pinText: String,
    digitColor: Color, digitSize: TextUnit,
    containerSize: Dp,
    type: Int = PIN_VIEW_TYPE_BORDER,
    isError: Boolean = false
) {
    Box(
        modifier = Modifier
            .size(containerSize)
            .background(Color.White, RoundedCornerShape(6.dp))
            .border(
                0.5.dp,
                if (isError) errorColor else MaterialTheme.colorScheme.onSurfaceVariant,
                RoundedCornerShape(6.dp)
            ),
        contentAlignment = Alignment.Center
    ) {

        // Bold bodyMedium comes from the auth typography. The explicit fontSize on the Text below
        // overrides this style's size, so digitSize sets the glyph size.
        val style = typographyM3.bodyMedium
            .copy(
                fontWeight = FontWeight.Bold,
            )
        Text(
            text = pinText,
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = digitSize,
            textAlign = TextAlign.Center,
            style = style
        )
        // digitColor is read only here, while the text takes the theme's onBackground color. The 1
        // dp bar spans the full containerSize width, for example 36 dp in the preview.
        if (type == PIN_VIEW_TYPE_UNDERLINE) {
            Spacer(Modifier.height(2.dp))
            Box(
                Modifier
                    .background(digitColor)
                    .height(1.dp)
                    .width(containerSize)
            )
        }
    }
}
