/*
 * Renders a Material 3 switch whose checked state belongs to the caller. The switch shows
 * isChecked as given and only reports each toggle through onCheckedChanged, so the caller must
 * store the new value and pass it back for the switch to move.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.torsatro.pakweather.weathertoday.compose.ui.theme.colorSecondary

@Composable
fun PrimarySwitch(
    modifier: Modifier = Modifier,
    isChecked: Boolean = true, onCheckedChanged: (Boolean) -> Unit = {}
) {
    // Both thumb colors are onPrimary and the unchecked border is transparent, so only the track
    // color tells checked from unchecked.
    val colors = SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
        checkedTrackColor = colorSecondary,
        uncheckedTrackColor = MaterialTheme.colorScheme.outlineVariant,
        uncheckedBorderColor = Color.Transparent,
        uncheckedThumbColor = MaterialTheme.colorScheme.onPrimary
    )
    Switch(
        checked = isChecked,
        onCheckedChange = { onCheckedChanged(it) },
        colors = colors
    )
}

@Composable
@Preview(showSystemUi = true)
private fun PreviewPrimarySwitch() {
    // With all defaults the preview draws the checked state with a no-op callback.
    PrimarySwitch()
}
