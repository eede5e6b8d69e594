/*
 * Wraps the Material OutlinedButton in a reusable composable that turns plain parameters into its
 * colours, border and shape, and shows one text label. The border and label default to the theme's
 * onPrimary colour, read from MaterialTheme at call time, and the fill defaults to transparent. A
 * preview renders it with only the text set.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

@Composable
fun PrimaryOutlinedButton(
    modifier: Modifier = Modifier,
    text: String = "title",
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = MaterialTheme.colorScheme.onPrimary,
    textColor: Color = MaterialTheme.colorScheme.onPrimary,
    radius: Int? = null,
    style: TextStyle = typographyM3.titleSmall,
) {
    // Only the background is overridden, so the other button colours keep their ButtonDefaults
    // values, and the label colour is set on the Text directly.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor
    )
    // The border is always 1 dp wide, and only its colour can be changed.
    val outlinedButtonBorder = BorderStroke(
        1.dp,
        borderColor
    )
    // Corner radius in dp, 4 when not given
    val outlinedButtonShape = RoundedCornerShape((radius ?: 4).dp)
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = outlinedButtonShape,
        border = outlinedButtonBorder,
        colors = buttonColors
    ) {
        Text(text = text, color = textColor, style = style)
    }
}


@Composable
@Preview
private fun PreviewPrimaryOutlinedButton() {
    PrimaryOutlinedButton(
        text = "text",
    )
}
