/*
 * Shows a modal alert explaining that location services are off, with Enable and Cancel buttons
 * that only invoke the caller's callbacks.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties

/**
 * Both callbacks default to no-ops, so the dialog stays shown until the caller stops composing it.
 */
@Composable
fun DialogLocationOff(
    modifier: Modifier = Modifier,
    onEnableClick: () -> Unit = {},
    onCancelClick: () -> Unit = {}
) {
    // The empty dismiss handler and the disabled back-press and outside-click dismissal leave the
    // two buttons as the user's only way to respond.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onEnableClick) {
                Text(text = "Enable")
            }
        },
        dismissButton = {
            TextButton(onClick = onCancelClick) {
                Text(text = "Cancel")
            }
        },
        title = {
            Text(text = "Location Services Off")
        },
        text = {
            Text(
                text = "In order to find the most accurate local forecast for you, " +
                        "we use your device's location. Please make sure you have enabled " +
                        "Location Services and set your location mode to \"device only\"."
            )
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}

/**
 * Renders the dialog with its default no-op callbacks for the design-time preview.
 */
@Preview
@Composable
private fun PreviewDialogLocationOff() {
    DialogLocationOff()
}
