/*
 * Draws one selectable option card. It is a rounded surface whose border and title colour switch
 * to the secondary colour when selected, with an optional subtitle beneath the title. It holds no
 * selection state: the caller decides selected and reacts in onClick.
 */
package com.torsatro.pakweather.weathertoday.compose.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorSecondary

/**
 * One choice of a row of exclusive options (unit, language, gender, Above/Below, ...). The
 * selected one gets a coloured border; the caller keeps the selection and passes it back in.
 */
@Composable
fun SettingsToggleButton(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit = {},
    selected: Boolean = false
) {
    // One shape shared by background, border and clip keeps the three outlines identical.
    val shape = RoundedCornerShape(8.dp)
    // Modifier order matters. Clip comes before clickable so the press ripple stays inside the
    // rounded corners, and padding comes after clickable so the padded area also takes taps. The
    // unselected border is transparent rather than absent, so selecting a card does not change its
    // size.
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface, shape)
            .border(1.dp, if (selected) colorSecondary else Color.Transparent, shape)
            .clip(shape)
            .clickable { onClick() }
            .padding(12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the same colour as the border when selected, so the text and the outline change
        // together.
        Text(
            text = title,
            color = if (selected) colorSecondary else MaterialTheme.colorScheme.onSurface,
            style = typographyM3.titleSmall.copy(fontWeight = FontWeight.Medium)
        )
        // A null subtitle draws nothing, leaving a single-line card.
        subtitle?.let {
            Text(text = it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = typographyM3.labelSmall)
        }
    }
}
