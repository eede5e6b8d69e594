/*
 * Wraps a Material 3 TextField as a single-line input with rounded 12dp corners, no indicator line
 * and a placeholder in the labelLarge style. The text is controlled by the caller: the field
 * displays the text parameter and passes every edit to onTextChange. Keyboard options and actions
 * are handed through unchanged.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * The default colors read isEnabled, which works because Kotlin evaluates parameter defaults in
 * declaration order and isEnabled comes earlier. All three container colors use surface when
 * enabled and a fixed color when disabled. Disabled text stays onBackground.
 */
@Composable
fun TextInputPrimary(
    modifier: Modifier = Modifier,
    onTextChange: (String) -> Unit = {},
    placeholder: String = "",
    text: String = "",
    isError: Boolean = false,
    isEnabled: Boolean = true,
    errorMessage: String? = null,
    colors: TextFieldColors = TextFieldDefaults.colors(
        focusedContainerColor = if (isEnabled) MaterialTheme.colorScheme.surface else Color(0xFFF4F4F4),
        unfocusedContainerColor = if (isEnabled) MaterialTheme.colorScheme.surface else Color(0xFFF4F4F4),
        disabledContainerColor = if (isEnabled) MaterialTheme.colorScheme.surface else Color(0xFFF4F4F4),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        disabledTextColor = MaterialTheme.colorScheme.onBackground,
    ),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // The value always comes from text, so if the caller does not write onTextChange's string back
    // into text, typed characters are dropped. The surface-colored background uses the same 12dp
    // shape as the field, so its corners line up. The input text uses labelLarge with a size of 16
    // from Extensions.getTextDp, while the placeholder keeps the plain labelLarge size.
    TextField(
        value = text,
        onValueChange = { enteredText ->
            onTextChange(enteredText)
        },
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(12.dp)),
        enabled = isEnabled,
        singleLine = true,
        textStyle = typographyM3.labelLarge.copy(fontSize = Extensions.getTextDp(16)),
        shape = RoundedCornerShape(12.dp),
        placeholder = {
            Text(
                text = placeholder,
                style = typographyM3.labelLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        },
        colors = colors,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}

@Composable
@Preview(showSystemUi = true)
private fun PreviewTextInputPrimary() {
    // The preview sets only a placeholder, so it shows an empty, enabled field.
    TextInputPrimary(
        placeholder = "Phone"
    )
}
