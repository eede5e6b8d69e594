/*
 * Draws one precipitation cell as a centered column, with a title on top and then either a tinted
 * rain icon and its label or an empty ring with a grey zero percent. It reads only a
 * RainSnowItemData and picks the branch from hasPrec, and the preview at the end passes in the
 * companion's sample value.
 */
package com.torsatro.pakweather.weathertoday.compose.home.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.indicator_color
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color_2
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun RainSnowItem(
    modifier: Modifier = Modifier,
    data: RainSnowItemData
) {
    // spacedBy leaves 22 dp between each pair of children, so the three children get two equal
    // gaps in either branch.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(22.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = data.title,
            color = MaterialTheme.colorScheme.onSurface,
            style = typographyM3.bodyMedium.copy(
                fontSize = Extensions.getTextDp(14),
                fontWeight = FontWeight.Medium
            )
        )

        // Both branches emit a 24 dp marker followed by a text in the same order, so cells keep
        // the same height and line up in a row with or without precipitation.
        if (data.hasPrec) {
            Icon(
                painter = painterResource(R.drawable.ic_indicator_rain),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = data.iconTint
            )

            Text(
                text = data.precLabel,
                color = data.iconTint,
                style = typographyM3.bodySmall.copy(
                    fontSize = Extensions.getTextDp(12),
                    fontWeight = FontWeight.Medium
                )
            )
        } else {
            // Takes the icon's place: background comes before border, so the ring is drawn over
            // the surface-colored fill, giving a hollow circle the size of the rain icon.
            Spacer(
                modifier = Modifier
                    .size(24.dp)
                    .background(MaterialTheme.colorScheme.surface, shape = CircleShape)
                    .border(BorderStroke(2.5.dp, indicator_color), shape = CircleShape)
            )

            // precLabel is not read here, so a false hasPrec always shows 0% whatever the label
            // holds.
            Text(
                text = "0%",
                color = separator_color_2,
                style = typographyM3.bodySmall.copy(
                    fontSize = Extensions.getTextDp(12),
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

@Preview
@Composable
private fun PreviewRainSnowItem() {
    RainSnowItem(data = RainSnowItemData.MockData)
}
