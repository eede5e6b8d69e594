/*
 * Shows an error dialog with a title, a body text and an Ok button. The Ok button, a back press
 * and a tap outside all call the same onDismiss callback, so the caller decides when the dialog
 * goes away.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.home.BaseDialog

@Composable
fun DialogApiError(
    modifier: Modifier = Modifier,
    title: String = "title",
    body: String = "body",
    onDismiss: () -> Unit = {}
) {
    // Both dismiss flags are on, so the system dismiss paths reach onDismiss just as the button
    // does.
    BaseDialog(onDismissRequest = onDismiss, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)) {
        Card {
            // Start alignment left-aligns both texts, while the button overrides it for itself
            // with align(End).
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    title,
                    fontWeight = FontWeight.SemiBold,
                    style = typographyM3.titleMedium,
                )

                // The 8dp top padding separates the body from the title.
                Text(
                    body,
                    modifier = Modifier.padding(top = 8.dp),
                    style = typographyM3.bodyMedium,
                )

                TextButton(
                    modifier = Modifier.align(Alignment.End),
                    onClick = onDismiss
                ) {
                    // The button label is fixed and cannot be set through parameters.
                    Text("Ok")
                }
            }
        }
    }
}

@Preview(name = "DialogApiError")
@Composable
private fun PreviewDialogApiError() {
    // The preview relies on the default placeholder strings and a no-op dismiss.
    DialogApiError()
}
