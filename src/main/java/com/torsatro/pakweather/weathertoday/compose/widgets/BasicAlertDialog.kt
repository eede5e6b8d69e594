/*
 * Shows a Material alert dialog with one confirm button, a title and body text, each drawn through
 * ResponsiveText with Material 3 typography. Dismiss requests and confirm clicks are passed on to
 * the caller's lambdas, which do nothing by default, so the dialog cannot close itself and stays
 * up until the caller stops composing it.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.utils.ResponsiveText

@Composable
fun BasicAlertDialog(
    modifier: Modifier = Modifier,
    onConfirmButtonClick: () -> Unit = {},
    confirmButtonText: String = "Ok",
    onDismissRequest: () -> Unit = {},
    title: String = "",
    text: String = "",
) {
    // Rounded 12 dp corners are passed as the dialog's shape in place of the default Material
    // shape.
    val shape = RoundedCornerShape(12.dp)
    AlertDialog(
        onDismissRequest = {
            onDismissRequest()
        },
        confirmButton = {
            TextButton(onClick = { onConfirmButtonClick() }) {
                ResponsiveText(text = "Ok", style = typographyM3.labelLarge)
            }
        },
        title = {
            ResponsiveText(
                text = title,
                color = MaterialTheme.colorScheme.onBackground,
                style = typographyM3.titleLarge,
            )
        },
        text = {
            ResponsiveText(
                text = text,
                color = MaterialTheme.colorScheme.onSurface,
                style = typographyM3.bodyLarge,
            )
        },
        shape = shape,
    )
}

/**
 * Preview uses every default argument, so it shows empty title and body text, and clicks have no
 * effect.
 */
@Preview
@Composable
private fun PreviewBasicAlertDialog() {
    BasicAlertDialog()
}
