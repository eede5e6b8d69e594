/*
 * Draws a label between two thin separator lines in a full-width row that is inset 32dp on each
 * side, with the text vertically centred against the lines. A caller can pass a modifier and the
 * label text, and both have defaults.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.gray_text
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun DividerText(modifier:Modifier = Modifier,text: String = "23 October, 2022") {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Row measures the unweighted Text first, and these two dividers, each with weight 1f,
        // split the width that is left equally. That keeps the label horizontally centred, with an
        // 8dp gap on each side.
        Divider(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            color = separator_color
        )
        // A label wide enough to fill the row leaves the dividers no width.
        Text(text = text,
            style = typographyM3.titleMedium.copy(
                color = gray_text,
                fontSize = Extensions.getTextDp(16),
                fontWeight = FontWeight.W500
            )
        )
        Divider(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            color = separator_color
        )
    }
}

/**
 * Shows the default label only.
 */
@Preview
@Composable
private fun PreviewDividerText(){
    DividerText()
}
