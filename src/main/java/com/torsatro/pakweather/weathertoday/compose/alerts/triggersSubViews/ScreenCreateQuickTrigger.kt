/*
 * Shows a placeholder screen, a Box wrapping one fixed text label, plus an IDE preview that draws
 * it inside a full device frame.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun ScreenCreateQuickTrigger(modifier: Modifier = Modifier) {
    // The caller's modifier goes on the Box, so it sizes and places the Box rather than the text.
    Box(modifier = modifier) {
        Text("ScreenCreateQuickTrigger")
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun PreviewScreenCreateQuickTrigger() {
    ScreenCreateQuickTrigger()
}
