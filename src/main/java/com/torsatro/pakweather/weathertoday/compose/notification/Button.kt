/*
 * Draws a tappable rounded row that shows an icon and an optional label from AlertButtonData, and
 * calls onClick on each tap. When the item is selected it gets a white filled background;
 * otherwise it gets a light grey 1dp outline, both with 8dp corners.
 */
package com.torsatro.pakweather.weathertoday.compose.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun Button(
    data: AlertButtonData = AlertButtonData.Mock,
    onClick: () -> Unit = {},
) {
    // The background or border is drawn first, then the row is clipped to the same 8dp shape
    // before clickable, so the press ripple stays inside the rounded corners.
    Row(
        modifier = (if (data.isSelected) Modifier
            .background(Color(0xFFFFFFFF), RoundedCornerShape(8.dp))
        else Modifier.border(1.dp, Color(0xFFDFDFDF), RoundedCornerShape(8.dp)))
            .clip(RoundedCornerShape(8.dp)).clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start)
    ) {
        // A 36dp box with 8dp padding leaves a 20dp glyph, and the null description marks the icon
        // as decorative for accessibility.
        Icon(
            painter = painterResource(data.icon),
            contentDescription = null,
            modifier = Modifier.size(36.dp).padding(8.dp),
            tint = data.getIconColor
        )

        // When text is null the button shows the icon alone, and the end padding keeps the label
        // off the right edge.
        data.text?.let { message ->
            Text(
                message, modifier = Modifier.padding(end = 8.dp),
                style = typographyM3.labelMedium.copy(
                    color = MaterialTheme.colorScheme.outline,
                    fontSize = Extensions.getTextDp(12),
                    fontWeight = FontWeight.W500
                )
            )
        }

    }
}
