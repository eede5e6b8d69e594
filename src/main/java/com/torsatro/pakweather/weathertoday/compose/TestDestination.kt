/*
 * Shows a placeholder screen with a fixed text label, plus a design-time preview of it.
 */
package com.torsatro.pakweather.weathertoday.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun TestDestination() {
 Box {
  Text(text = "TestDestination")
 }
}

/**
 * The preview renders with system UI and a background.
 */
@Composable
@Preview(showSystemUi = true, showBackground = true)
private fun PreviewTestDestination() {
 TestDestination()
}
