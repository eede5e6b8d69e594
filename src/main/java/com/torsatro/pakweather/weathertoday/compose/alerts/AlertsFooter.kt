/*
 * Draws a full-width footer strip for the alerts screen: a thin separator line along its top edge
 * and, centered below it, a white pill-shaped row with two icon-and-label pairs, Current Location
 * and Favorite Location. It takes no state or callbacks, so its labels are fixed text and nothing
 * in it reacts to taps. The caller controls placement only through modifier, which is applied
 * before the width and background.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun AlertsFooter(modifier: Modifier = Modifier) {
    // Box stacks its children and lets each one pick its own alignment, so the separator and the
    // pill can share the same area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Drawn over the top edge of the Box, so at 1 dp high it shows as a line without pushing
        // the row down.
        Spacer(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(1.dp)
                .background(separator_color)
        )

        // Modifier order matters: the 16 dp vertical padding sits outside the white background and
        // the 12 dp padding inside it. The footer's height therefore comes out as 16 + 12 +
        // content + 12 + 16 dp.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 16.dp)
                .background(Color.White, RoundedCornerShape(30.dp))
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes screen readers skip the icon, leaving the text
            // beside it to carry the meaning.
            Icon(
                painterResource(R.drawable.ic_location_pin_figma_100),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(14.dp),
                tint = MaterialTheme.colorScheme.outlineVariant
            )
            Text(
                "Current Location", style = typographyM3.labelSmall.copy(
                    color = MaterialTheme.colorScheme.outlineVariant,
                    fontSize = Extensions.getTextDp(12),
                    fontWeight = FontWeight(500)
                )
            )

            // Fixed 32 dp gap separating the two icon-label pairs.
            Spacer(Modifier.width(32.dp))
            Icon(
                painterResource(R.drawable.ic_sub_star),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(14.dp),
                tint = MaterialTheme.colorScheme.outlineVariant
            )
            Text(
                "Favorite Location", style = typographyM3.labelSmall.copy(
                    color = MaterialTheme.colorScheme.outlineVariant,
                    fontSize = Extensions.getTextDp(12),
                    fontWeight = FontWeight(500)
                )
            )
        }
    }
}

@Composable
@Preview(device = Devices.PIXEL_2)
private fun PreviewAlertsFooter() {
    AlertsFooter()
}
