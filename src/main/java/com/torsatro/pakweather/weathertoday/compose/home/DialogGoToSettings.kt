/*
 * Shows a modal dialog that sends the user to this app's page in the system settings. It has an
 * icon, a title, a centered message, an "Open Settings" button and an underlined footer link. The
 * caller supplies the icon and all the text, and reacts through callbacks: afterSettingsOpened
 * runs after the settings activity is started, and a footer tap runs onDenyPermissions and then
 * onFooterClick. A light and dark preview renders it with location-permission wording.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.annotation.DrawableRes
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary

/**
 * Only iconId, title, text and footerText are required. Every callback defaults to a no-op, and
 * dismissal by back press or outside tap is off unless isDissmissable is set.
 */
@Composable
fun DialogGoToSettings(
    modifier: Modifier = Modifier,
    onDenyPermissions: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    @DrawableRes iconId: Int,
    title: String,
    text: String,
    footerText: String,
    onFooterClick: () -> Unit = {},
    isDissmissable: Boolean = false,
    afterSettingsOpened: () -> Unit = {}
) {
    // The context is read here because LocalContext can only be read during composition. The
    // button's click lambda later uses it to get the package name and start the settings activity.
    val context = LocalContext.current

    // Back press or outside taps run the caller's onDismissRequest only when isDissmissable is
    // true.
    BaseDialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = isDissmissable,
            dismissOnClickOutside = isDissmissable
        )
    ) {
        // The background is painted and then clipped with the same 12dp rounded shape, so children
        // drawn inside stay within the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.background,
                    RoundedCornerShape(12.dp)
                ).clip(RoundedCornerShape(12.dp))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp).align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A null contentDescription marks the icon as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = iconId),
                    contentDescription = null,
                    modifier = Modifier.size(150.dp)
                )
                Text(
                    text = title,
                    color = darkText,
                    style = typographyM3.titleLarge
                )
                Text(
                    text = text,
                    color = darkText2,
                    textAlign = TextAlign.Center,
                    style = typographyM3.bodyMedium
                )
                // The intent's data is a URI with the "package" scheme and this context's package
                // name, which selects this app's details screen. afterSettingsOpened runs only
                // after startActivity returns normally. If starting the activity throws, the
                // callback is skipped.
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts(
                            "package", context.packageName, null
                        )
                        intent.data = uri
                        ContextCompat.startActivity(context, intent, null)
                        afterSettingsOpened()
                    },
                    text = "Open Settings"
                )
                Text(
                    text = footerText,
                    style = typographyM3.labelSmall,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.clickable {
                        // These two callbacks run in this order on every footer tap. Because both
                        // default to no-ops, callers may set either one, or both.
                        onDenyPermissions()
                        onFooterClick()
                    },
                    textDecoration = TextDecoration.Underline
                )

            }
        }
    }
}


@Composable
@PreviewLightDark
private fun PreviewDialogGoToSettings() {
    // Only the required arguments are passed, so the preview uses the default no-op callbacks and
    // a non-dismissible dialog.
    DialogGoToSettings(
        iconId = R.drawable.ic_location_grp,
        title = "Allow your Location",
        text = "You have rejected the location permissions too many times. Please go to the application settings and allow the location permissions",
        footerText = "I don't want to share my location."
    )
}
