/*
 * Shows the location-off dialog by passing its data and callbacks to DialogOne, with a preview
 * that uses the defaultLocation text.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun DialogGpsStayOff(modifier: Modifier = Modifier,
                     onDismiss: () -> Unit = {},
                     onOk: () -> Unit = {},
                     data: DialogOneData) {
    // The click lambda is remembered with onOk as its key, so DialogOne gets the same instance on
    // every recomposition until onOk changes.
    DialogOne(
        modifier = modifier,
        data = data,
        onClick = remember(onOk) { { onOk() } },
        onDismissRequest = onDismiss
    )
}

@Preview()
@Composable
private fun PreviewDialogGpsStayOff() {
    DialogGpsStayOff(
        data = DialogOneData.defaultLocation
    )
}
