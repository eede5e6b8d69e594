/*
 * Shows a modal dialog that asks the user to turn on location, with an enable button and a decline
 * link. Each choice runs the caller's callback first, then logs an analytics event with the
 * context captured during composition. Back press and outside taps are turned off and
 * onDismissRequest does nothing, so the dialog stays up until the caller stops composing it,
 * normally from inside those callbacks.
 */
package com.torsatro.pakweather.weathertoday.compose.home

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * Both callbacks default to no-ops, so calling with no arguments gives a dialog whose buttons only
 * log events.
 */
@Composable
fun DialogLocationPermission(
    onEnableLocation: () -> Unit = {},
    onDontShareLocation: () -> Unit = {},
) {
    // LocalContext can only be read in composable scope, not inside onClick, so it is read here
    // and captured by both click lambdas.
    val context = LocalContext.current
    // The empty onDismissRequest matches the disabled dismissal properties. Without both, a back
    // press could ask to close the dialog while bypassing the two logged choices.
    BaseDialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(12.dp)
                    )
            ) {
                // The 24dp padding sits inside the rounded background. spacedBy puts 16dp between
                // each of the five children, which is four gaps or 64dp in all.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                        .align(Alignment.Center)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_location_grp),
                        contentDescription = null,
                        modifier = Modifier.size(150.dp)
                    )
                    // Only fontSize is overridden, with the value Extensions.getTextDp gives for
                    // 22. Every other attribute comes from titleLarge.
                    Text(
                        text = "Allow your Location",
                        modifier = Modifier,
                        style = typographyM3.titleLarge.copy(
                            fontSize = with(Extensions) { 22.getTextDp() }
                        ),
                        color = darkText,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = "We will need your location to give you accurate weather updates.",
                        style = typographyM3.bodyMedium.copy(
                            fontSize = with(Extensions) { 14.getTextDp() }
                        ),
                        color = darkText2,
                        textAlign = TextAlign.Center
                    )
                    // The callback runs before logging, so if onEnableLocation throws, the
                    // HOME_ENABLE_LOCATION event is never logged.
                    ButtonPrimary(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Enable Location",
                        onClick = {
                            onEnableLocation()
                            AnalyticsType.HOME_ENABLE_LOCATION.log(context)
                        }
                    )
                    // The clickable modifier comes before any padding, so the tap area is just the
                    // text's own bounds.
                    Text(
                        text = "I don't want to share my location.",
                        modifier = Modifier.clickable {
                            // The same order as the enable button: caller callback first, then the
                            // DONT_SHARE_LOCATION event.
                            onDontShareLocation()
                            AnalyticsType.DONT_SHARE_LOCATION.log(context)
                        },
                        style = typographyM3.labelSmall.copy(
                            fontSize = with(Extensions) { 11.getTextDp() }
                        ),
                        color = MaterialTheme.colorScheme.onBackground,
                        textDecoration = TextDecoration.Underline,
                    )

                }
            }
        }
    )
}

/**
 * The preview relies on the default no-op callbacks, so it renders only the layout, with no real
 * permission flow behind it.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewDialogLocationPermission() {
    DialogLocationPermission()
}
