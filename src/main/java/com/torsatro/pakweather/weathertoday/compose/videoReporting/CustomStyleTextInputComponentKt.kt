package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Self-contained demo field. It takes no parameters and reports no value outward, so the typed
 * text stays inside this composable.
 */
@Composable
fun CustomStyleTextInputComponent() {
    // The text state lives inside the Surface content and is held only by remember. It starts as
    // the placeholder sentence itself, not a hint, so the user has to delete it, and it is lost
    // when the composable leaves composition or on configuration change.
    Surface(
        modifier = Modifier.padding(16.dp), // Add padding around the text input field
        color = Color.LightGray, // Set background color of the surface
        content = {
            var textValue by remember { mutableStateOf(TextFieldValue("Enter your text here")) }
            BasicTextField(
                value = textValue,
                onValueChange = { textValue = it },
                modifier = Modifier
                    .padding(16.dp) // Add padding around the text field
                    .fillMaxWidth(), // Make the text field fill the maximum width
                textStyle = TextStyle(
                    color = Color.Blue, // Set text color
                    fontSize = 20.sp, // Set font size
                    fontWeight = FontWeight.Bold, // Set font weight
                    textDecoration = TextDecoration.Underline, // Add underline
                ),
            )
        },
    )
}
