/*
 * Provides Compose buttons whose look is driven by caller-held flags. ToggleButton swaps its
 * colours on isSelected: selected shows a colorPrimary background with white text, and unselected
 * shows the reverse. EnabledButton draws text with no ripple, and both its colour and its
 * clickability follow isEnabled. RowTesting places two ToggleButtons side by side using only
 * default arguments. Neither button stores state, so the caller must change the flag in onClick
 * for a click to change the look.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorPrimary
import com.torsatro.pakweather.weathertoday.compose.ui.theme.typography
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun RowTesting() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp
            ), horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Giving both buttons weight(1f) splits the width left after the 16dp side padding and
        // 16dp gap equally between them.
        ToggleButton(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )

        ToggleButton(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )
}
}

/**
 * isSelected is read only from the caller, so a click re-renders as selected only if onClick
 * updates the value passed back in.
 */
@Composable
fun ToggleButton(
    modifier: Modifier = Modifier,
    text: String = "text",
    isSelected : Boolean = false,
    onClick: () -> Unit = {},
) {

    // The text colour is the inverse of the background chosen below, which keeps the label
    // readable in both states.
    val color: Color = if (isSelected) Color.White else colorPrimary

    Button(
        onClick = onClick,
        modifier = modifier.height(70.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isSelected) colorPrimary else Color.White
        ),
        content = {
            Text(
                text = text,
                color = color,
                style = typography.button
            )
        }
    )
}

@Composable
fun EnabledButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false,
    text: String = "Text",
    onClick: () -> Unit = {}
) {
    // The colour follows isEnabled, and the click handler is enabled only when isEnabled is true,
    // so onClick does not fire when the text is shown as disabled.
    val color: Color = if (isEnabled) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onSurfaceVariant
    // The interaction source is remembered so the same instance is kept across recompositions, and
    // indication = null means a press shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The 16 passed to getTextDp replaces the font size from titleMedium, and the SemiBold weight
    // is kept.
    Text(
        text = text,
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null, enabled = isEnabled) { onClick.invoke() },
        color = color,
        fontWeight = FontWeight.SemiBold,
        style = typographyM3.titleMedium.copy(
            fontSize = Extensions.getTextDp(16),
            fontWeight = FontWeight.SemiBold,
        )
    )
}
