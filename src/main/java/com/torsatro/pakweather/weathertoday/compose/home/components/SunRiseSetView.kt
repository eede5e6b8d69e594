/*
 * Draws a sunrise/sunset card as a column of three rows: a header with a sun icon, a label and a
 * percentage; a track with sunrise and sunset icons at its ends and a sun marker on a divider
 * between them; and a row with the two times. All text and values are literals inside the
 * function, so the only input that changes the result is the caller's modifier, which is applied
 * before the card's own 16 dp vertical padding.
 */
package com.torsatro.pakweather.weathertoday.compose.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorTertiary

@Composable
fun SunRiseSetView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_indicator_sun_set),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 32.dp)
                    .size(24.dp),
                tint = colorTertiary
            )
            // weight(1f) gives the label all the width left over after the icon and the
            // percentage, which pushes the percentage against the end padding.
            Text(
                text = "Sunrise/Sunset",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = typographyM3.labelMedium
            )
            // The 32 dp end padding mirrors the icon's 32 dp start padding, so the header content
            // is inset equally on both sides.
            Text(
                text = "30%",
                modifier = Modifier.padding(end = 32.dp),
                color = MaterialTheme.colorScheme.outline,
                fontWeight = FontWeight.Bold,
                style = typographyM3.titleMedium
            )
        }

        // The sunrise and sunset icons are 30 dp, larger than the 24 dp header icon, but keep the
        // same 32 dp side insets.
        Row(
            modifier = Modifier.padding(top = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_figma_sunrise),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 32.dp)
                    .size(30.dp),
                tint = MaterialTheme.colorScheme.outline
            )
            // Weight makes the box take the width between the two end icons. TopStart keeps the
            // sun marker at the start edge of the track, because no offset is applied to it.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Width of the divider track, captured once it is laid out
                var dividerWidth = 0

                // The divider is centred in the box, whose height comes from the 40 dp marker, so
                // the line runs through the marker's middle.
                Divider(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .onGloballyPositioned {
                            // Stores the laid-out width in pixels each time the divider is
                            // positioned.
                            dividerWidth = it.size.width
                        }
                )

                // The marker is drawn after the divider, so it sits on top. The background is
                // applied before the 8 dp padding, so the onPrimary circle spans 8 + 24 + 8 = 40
                // dp and hides the line beneath it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_indicator_sun),
                    contentDescription = null,
                    modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.onPrimary, shape = CircleShape)
                        .padding(8.dp)
                        .size(24.dp),
                    tint = colorTertiary
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_figma_sunset),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 32.dp)
                    .size(30.dp),
                tint = MaterialTheme.colorScheme.outline
            )
        }

        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) pushes the sunset time to the row's end. The 32 dp start padding lines
            // this text up under the sunrise icon.
            Text(
                text = buildAnnotatedString {
                    // The digits use onSurfaceVariant and the suffix uses outline, so the two
                    // parts differ only in colour within one Text.
                    withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.onSurfaceVariant)) {
                        append("5:51")
                    }
                    withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.outline)) {
                        append(" AM")
                    }
                },
                modifier = Modifier
                    .padding(start = 32.dp)
                    .weight(1f)
            )
            // Uses the same two-colour split as the sunrise time, inset 32 dp from the end so it
            // sits under the sunset icon.
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.onSurfaceVariant)) {
                        append("7:51")
                    }
                    withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.outline)) {
                        append(" PM")
                    }
                },
                modifier = Modifier.padding(end = 32.dp)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewSunRiseSetView() {
    // Uses the default Modifier, so the preview shows the card with only its own 16 dp vertical
    // padding on a plain background.
    SunRiseSetView()
}
