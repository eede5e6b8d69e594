/*
 * Shows a box holding one text label, with a preview that uses the default modifier.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun ScreenCreateCustomTrigger(modifier: Modifier = Modifier) {
    // Only the box takes the caller's modifier; the text is given none, so it sits at the box's
    // default top-start position.
    Box(modifier = modifier) {
        Text("ScreenCreateCustomTrigger")
    }
}

@Preview(
    showBackground = true,
    device = "spec:width=1080px,height=2158px,dpi=420,isRound=false,chinSize=0dp",
    name = "Large"
)
@Composable
private fun PreviewScreenCreateCustomTrigger() {
    ScreenCreateCustomTrigger()
}
