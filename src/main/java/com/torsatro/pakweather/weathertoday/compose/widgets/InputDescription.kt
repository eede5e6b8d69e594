/*
 * Composable multi-line text input whose content is held by the caller. The field shows `text` and
 * reports each edit through `onValueChange`, so the caller must store the new value and pass it
 * back in. Otherwise the typed characters will not appear.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

@Composable
fun InputDescription(
    modifier: Modifier = Modifier,
    hint: String = "Tell us how we can improve?",
    text: String = "",
    onValueChange: (String) -> Unit = {},
) {
    BasicTextField(
        value = text,
        onValueChange = { onValueChange(it) },
        modifier = modifier
            .height(120.dp)
            .fillMaxWidth(),
        textStyle = typographyM3.labelMedium,
    )
}

@Preview()
@Composable
private fun PreviewInputDescription() {
    // Renders with the defaults, so the text is empty and the callback does nothing, and typing in
    // the preview changes nothing.
    InputDescription()
}
