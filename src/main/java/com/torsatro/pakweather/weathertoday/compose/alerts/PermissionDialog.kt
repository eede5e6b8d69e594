/*
 * Shows a blocking dialog whose only button closes it and opens the system screen for notification
 * policy access. Whether it is open is kept in remembered state that starts as true. A dismiss
 * request leaves that state true, so the button is the only way to close the dialog. The title,
 * text and dismiss slots are empty.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat

@Composable
fun PermissionDialog(context: Context) {
    // This starts as true, so the dialog appears on first composition; it is reset to true if
    // PermissionDialog leaves composition and later returns.
    val openDialog = remember { mutableStateOf(true) }
    if (openDialog.value) {
        // Setting the state to true on a dismiss request means back presses and outside taps leave
        // the dialog showing.
        AlertDialog(
            onDismissRequest = {
                openDialog.value = true
            },
            confirmButton = {
                Button(
                    onClick = {
                        openDialog.value = false
                        val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                        ContextCompat.startActivity(context, intent, null)
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFFF9800))
                ) {

                }
            },
            dismissButton = {
            },
            title = {
            },
            text = {
            },
            properties = DialogProperties(usePlatformDefaultWidth = true)
        )
    }
}
