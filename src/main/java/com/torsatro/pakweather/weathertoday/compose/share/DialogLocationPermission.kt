/*
 * Shows a modal dialog that asks the user to allow location access. It has an illustration, a
 * title, an explanation, an Enable Location button that calls onEnableLocation and an underlined
 * link that calls onDontShareLocation. Back press and outside taps do not close it, so the caller
 * must hide it from one of those two callbacks.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * Both callbacks default to no-ops, so a call with no arguments, as in the preview, draws a dialog
 * whose actions do nothing. Nothing here tracks whether the dialog is visible; the caller decides
 * that.
 */
@Composable
fun DialogCameraPermissionRationale(
    onEnableLocation: () -> Unit = {},
    onDontShareLocation: () -> Unit = {}
) {
    // onDismissRequest is empty and both dismiss flags are false, so the dialog stays on screen
    // until the caller removes it after one of the two actions.
    BaseDialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // This Box paints the card itself: the theme's background color, clipped to 12dp rounded
        // corners.
        Box(
            Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Children are centered horizontally with 16dp between each one, inside 24dp of
            // padding on every side.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
                    .align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A null contentDescription marks the picture as decorative, so accessibility
                // services skip it.
                Image(
                    modifier = Modifier.size(150.dp), painter = painterResource(id = R.drawable.ic_location_grp), contentDescription = null
                )
                Text(
                    text = "Allow your Location", color = darkText, style = typographyM3.titleLarge.copy(fontSize = Extensions.getTextDp(22))
                )
                Text(
                    text = "We will need your location to give you accurate weather updates.",
                    color = darkText2,
                    textAlign = TextAlign.Center,
                    style = typographyM3.bodyMedium.copy(fontSize = Extensions.getTextDp(14))
                )

                // The button fills the card's width, minus the Column's padding.
                ButtonPrimary(
                    onClick = {
                        onEnableLocation()
                    },
                    text = "Enable Location",
                    modifier = Modifier.fillMaxWidth()
                )
                // The decline action is underlined clickable text rather than a second button; a
                // tap anywhere in its bounds calls onDontShareLocation.
                Text(
                    text = "I don't want to share my location.",
                    color = MaterialTheme.colorScheme.onBackground,
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.clickable { onDontShareLocation() },
                    style = typographyM3.labelSmall.copy(fontSize = Extensions.getTextDp(11))
                )
            }
        }
    }
}

/**
 * Renders with the default no-op callbacks, so taps in the preview have no effect.
 */
@Preview
@Composable
private fun PreviewDialogCameraPermission() {
    DialogCameraPermissionRationale()
}
