/*
 * Draws a thin horizontal divider with a small caption centred beneath it, in two variants. One
 * sizes the line as a percentage of a width the caller gives; the other stretches it across the
 * width available to it. Both stack line and label in a Column with 4dp spacing, using
 * separator_color for the line and lightText with a resized labelSmall style for the caption.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.lightText
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * totalWidth is taken as dp and percentage as a 0–100 share of it. For example, totalWidth 500 and
 * percentage 50 give a line of (50 × 500) / 100 = 250dp. Neither value is clamped.
 */
@Composable
fun DividerWithText(modifier: Modifier = Modifier, totalWidth: Float, percentage: Float , text: String = "LOW (0-2)"){
    Column(modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Divider length is the given percentage of the total width
        Divider(
            modifier = modifier
                .padding(horizontal = 4.dp)
                .width(((percentage * totalWidth) / 100).dp)
                .height(1.dp),
            color = separator_color
        )

        // The caption defaults to "LOW (0-2)" when no text is passed, and its font size is 11
        // converted through the Extensions textDp helper.
        Text(
            text = text,
            color = lightText,
            style = typographyM3.labelSmall.copy(
                fontSize = with(Extensions) { 11.textDp }
            )
        )
    }
}

/**
 * This overload takes no size arguments, so the divider fills the width constraint the Column
 * receives and the caller's modifier sets the line length.
 */
@Composable
fun DividerWithText(modifier: Modifier = Modifier, text: String = "LOW (0-2)") {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = separator_color
        )

        Text(
            text = text,
            color = lightText,
            style = typographyM3.labelSmall.copy(
                fontSize = with(Extensions) { 11.textDp }
            )
        )
    }
}


/**
 * The preview renders the sized variant with a 250dp line on a white background.
 */
@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
private fun PreviewDividerWithText() {
    DividerWithText(
        totalWidth = 500f,
        percentage = 50f
    )
}
