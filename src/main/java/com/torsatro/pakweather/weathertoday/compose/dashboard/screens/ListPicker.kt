/*
 * Draws a white, rounded, full-width row that looks like a dropdown field: a read-only, disabled
 * text field showing the given text in gray, followed by a gray picker icon. Taps anywhere on the
 * row go to onClick, and the text itself cannot be edited, so the caller changes the shown value
 * only through the text parameter.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

/**
 * Every parameter has a default, so it can be called with no arguments, as the preview does.
 */
@Composable
fun ListPicker(
    text: String = "",
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { }) {
    // Clipping comes before background and clickable so both the white fill and the click ripple
    // stay inside the 8 dp rounded corners.
    Row(modifier = modifier
        .clip(RoundedCornerShape(8.dp))
        .background(Color.White)
        .clickable { onClick() }
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        // Read-only and disabled, the field accepts no edits, so onValueChange can be empty; it
        // takes 90% of the row width, leaving the rest for the icon.
        BasicTextField(
            value = text,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .padding(start = 8.dp),
            readOnly = true,
            enabled = false,
            textStyle = TextStyle(color = Color.Gray, fontFamily = typographyM3.bodyMedium.fontFamily)
        )
        // The icon is decorative, so it has no content description; its 24 dp size plus 8 dp
        // padding on each side makes the row at least 40 dp tall.
        Image(
            painter = painterResource(id = R.drawable.ic_picker),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .height(24.dp)
                .width(24.dp),
            colorFilter = ColorFilter.tint(Color.Gray),
        )

    }
}

@Preview
@Composable
fun PrevieListPicker() {
    ListPicker()
}
