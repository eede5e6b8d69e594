/*
 * Shows a modal dialog reporting a failed connection, with a wifi-off icon, a title, a body
 * message and a full-width button that calls onTryAgain. The content sits inside BaseDialog, which
 * receives onDismissRequest and dialog properties built from isDismissible. Title, body and button
 * text all have defaults, so the dialog can be shown with no arguments.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.utills.Extensions

@Composable
fun DialogConnectionError(
    modifier: Modifier = Modifier,
    onTryAgain: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
    isDismissible: Boolean = true,
    title: String = "Connection Interrupted!",
    body: String = "Failed to load the page. Please try again",
    buttonText: String = "Try Again"
) {
    val context = LocalContext.current

    // Back press is always enabled, so isDismissible = false blocks only taps outside the dialog,
    // not the back key.
    val dialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = isDismissible
    )

    BaseDialog(
        onDismissRequest = onDismissRequest,
        properties = dialogProperties
    ) {
        // The caller's modifier comes first, so any size or outer padding it adds lies outside the
        // rounded background. The background is drawn before padding, so the 32.dp inset is filled
        // with the background colour too.
        Column(
            modifier = modifier
                .background(
                    MaterialTheme.colorScheme.background,
                    RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp))
                .padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With a null contentDescription, accessibility services skip the icon, and the title
            // text carries the message.
            Icon(
                painter = painterResource(R.drawable.ic_figma_wifi_off),
                contentDescription = null,
                modifier = Modifier.size(50.dp)
            )
            Text(
                title, modifier = Modifier, color = darkText, textAlign = TextAlign.Center,
                style = typographyM3.titleLarge.copy(fontSize = Extensions.getTextDp(18))
            )

            Text(
                body, color = darkText2,
                style = typographyM3.bodyMedium.copy(fontSize = Extensions.getTextDp(14))
            )

            // The click calls only onTryAgain, not onDismissRequest, so the dialog stays up until
            // the caller stops composing it.
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                text = buttonText,
                onClick = { onTryAgain() })
        }
    }
}

/**
 * Renders the dialog with every default value.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewDialogConnectionError() {
    DialogConnectionError()
}
