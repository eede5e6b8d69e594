/*
 * Draws a full-width light grey strip with a centred text label, plus a preview that renders it
 * with the default modifier. It has no click handler, so it only displays.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun CreateTriggerButton(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any size or padding passed in sits
    // outside the fill, background and 8 dp horizontal padding added here.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFFF1F1F1))
            .padding(horizontal = 8.dp, vertical = 0.dp)
    ) {
        // Only the font size of titleMedium is overridden, and it comes from
        // Extensions.getTextDp(16) rather than a plain sp value.
        Text(
            text = "CreateTriggerButton",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = typographyM3.titleMedium.copy(
                fontSize = Extensions.getTextDp(16)
            ),
            modifier = Modifier.align(Alignment.Center) // ✅ inside Box
        )
    }
}

    @Preview(
        showBackground = true,
        device = "spec:width=1080px,height=2158px,dpi=420,isRound=false,chinSize=0dp",
        name = "Large"
    )
    @Composable
    private fun PreviewCreateTriggerButton() {
        CreateTriggerButton()
    }
