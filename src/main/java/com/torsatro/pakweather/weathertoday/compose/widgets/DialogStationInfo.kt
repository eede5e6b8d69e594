/*
 * Shows an alert dialog asking the user to enable location services or switch to a default
 * location, and passes each button tap to the caller's callbacks. A light/dark preview renders it
 * with its default callbacks.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.torsatro.pakweather.weathertoday.R

/**
 * Both callbacks default to empty lambdas, so the dialog can be shown before any handlers are
 * wired up.
 */
@Composable
fun DialogStationInfo(
    modifier: Modifier = Modifier,
    onEnableClick: () -> Unit = {},
    onCancelClick: () -> Unit = {}
) {

    AlertDialog(

        // Dismiss requests are ignored; the user has to pick one of the buttons.
        onDismissRequest = {

        },

        confirmButton = {

            TextButton(onClick = { onEnableClick() }) {

                // The confirm label reuses the same string resource as the title.
                Text(stringResource(id = R.string.enable_location_services))

            }

        },

        dismissButton = {

            TextButton(onClick = { onCancelClick() }) {

                // The cancel path is labelled with the default-location string, but what it does
                // is left entirely to onCancelClick.
                Text(stringResource(id = R.string.switch_to_default_location))

            }

        },

        title = {

            Text(stringResource(id = R.string.enable_location_services))

        },

        text = {

            Text(stringResource(id = R.string.enable_text))

        }

    )


}

@PreviewLightDark
@Composable
private fun PreviewDialogStationInfo() {

    // With no arguments given, neither button does anything in the preview.
    DialogStationInfo()

}
