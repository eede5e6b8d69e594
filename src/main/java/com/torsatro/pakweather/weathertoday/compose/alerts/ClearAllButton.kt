package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimaryOutline

/**
 * Trailing row of the trigger lists, drawn after the last trigger. The lists place it without an
 * action, so onClick defaults to nothing.
 */
@Composable
fun ClearAllButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // The 24 dp horizontal padding matches the trigger rows, so the button lines up with them.
    ButtonPrimaryOutline(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        text = "Clear All",
        onClick = onClick
    )
}
