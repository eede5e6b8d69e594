/*
 * Shows a spinning circular indicator in a modal dialog that back press and outside taps cannot
 * close, plus a phone preview.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.dialogs

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun DialogProgress(modifier: Modifier = Modifier, onDismissReq: () -> Unit = {}) {
    // With both dismiss flags off and an empty onDismissRequest, the dialog stays until the caller
    // stops composing DialogProgress.
    Dialog(
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        onDismissRequest = { }) {
        DialogLayout {
            // No progress value is passed, so it spins without end, drawn over the linear
            // indicator's default track colour.
            CircularProgressIndicator(
                modifier = Modifier,
                trackColor = ProgressIndicatorDefaults.linearTrackColor,
                strokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth,
            )
        }
    }
}

@Composable
@Preview(showSystemUi = true, device = Devices.PHONE, showBackground = true)
private fun PreviewDialogProgress() {
    DialogProgress()
}
