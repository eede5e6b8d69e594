/*
 * Shows an error message with a retry action inside a dialog. BaseDialog hosts a rounded, tinted
 * box, and ErrorUI sits centered inside it. Dismiss and retry events are passed on to the caller's
 * lambdas.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.alerts.ErrorUI

/**
 * Renders with the default arguments, so both callbacks do nothing.
 */
@Composable
@Preview
private fun PreviewDialogRetry() {
    DialogRetry()
}

@Composable
fun DialogRetry(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
    message: String = "",
    onDismissRequest: () -> Unit = {}
){
    BaseDialog(onDismissRequest = { onDismissRequest() }) {
        // Clipping comes before the background, so the elevation tint follows the 12dp rounded
        // corners. Padding comes after the background, so it insets the content, not the tinted
        // area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(
                    color = MaterialTheme.colorScheme.surfaceColorAtElevation(
                        2.dp
                    )
                )
                .padding(16.dp)
        ) {
            // Passes the message through unchanged and forwards retry taps to onRetry.
            ErrorUI(
                modifier = Modifier.align(Alignment.Center),
                message = message,
                onRetry = { onRetry() }
            )
        }
    }
}
