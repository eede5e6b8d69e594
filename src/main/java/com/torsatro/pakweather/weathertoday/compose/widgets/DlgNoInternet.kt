/*
 * Shows an alert asking the user to connect to the internet, only while show is true; its Ok
 * button calls onConfirm.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Suppress("FunctionName")
@Composable
fun DlgNoInternet(
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    show: Boolean = true,
) {
    if (show) {
        // The dismiss handler is empty, so back presses or outside taps leave the dialog up; the
        // caller hides it by passing show as false.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                TextButton(onClick = { onConfirm() }) {
                    Text(text = "Ok")
                }
            },
            title = {
                Text(text = "Connect to internet")
            },
            text = {
                Text(text = "Please check your internet connection")
            })
    }
}

@Preview
@Composable
private fun PreviewDlgNoInternet() {
    // The default show value of true makes the preview render the dialog.
    DlgNoInternet()
}
