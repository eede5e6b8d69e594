/*
 * Renders a two-button dialog on a rounded white card: a bold title, a centred message, a filled
 * primary button and a secondary button tinted with the app background colour. The caller supplies
 * all the text and both click handlers. The dialog holds no state of its own, so whether it is
 * shown depends entirely on the caller's composition.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.backgroundColor
import com.torsatro.pakweather.weathertoday.compose.ui.theme.lightText
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary

@Composable
fun DialogLocationPermDenied(
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    title: String,
    text: String,
    positiveBtnText: String,
    negativeBtnText: String? = null
) {
    // A null negative label falls back to "Leave App", so callers that pass only the positive text
    // still get two buttons, as the preview does.
    val negativeText = negativeBtnText ?: "Leave App"

    // onPositiveClick and onNegativeClick are wired only to the two buttons; the dismiss callback
    // given here is an empty lambda.
    BaseDialog(
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
        onDismissRequest = {},
        content = {
            Column(
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title, color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold, style = typographyM3.headlineMedium
                    )
                }
                Text(
                    text = text, modifier = Modifier,
                    color = lightText, textAlign = TextAlign.Center, style = typographyM3.bodySmall
                )

                // The 16dp top padding adds to the column's 8dp spacing, setting the buttons 24dp
                // below the message.
                ButtonPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    text = positiveBtnText,
                    onClick = {
                        onPositiveClick()
                    }
                )

                // The secondary button has no extra padding, so it sits 8dp under the first one,
                // with background-coloured fill and onSurface text.
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    text = negativeText,
                    onClick = {
                        onNegativeClick()
                    },
                    backgroundColor = backgroundColor,
                    textColor = MaterialTheme.colorScheme.onSurface,
                )

            }
        }
    )
}

/**
 * The preview omits both handlers and the negative label, so the defaults apply: the clicks do
 * nothing and the label reads "Leave App".
 */
@Preview
@Composable
private fun PreviewDialogLocationPermDenied() {
    DialogLocationPermDenied(
        title = "Sorry",
        text = "sjkf",
        positiveBtnText = "Enable Location",
    )
}
