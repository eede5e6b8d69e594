/*
 * Shows a one-line outlined field that keeps its own text, so callers pass only a label and cannot
 * read or set what was typed.
 */
package com.torsatro.pakweather.weathertoday.compose.widgets

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/** A one-line text field whose [label] floats above the text once something is typed. */
@Composable
fun FloatingTextInput(modifier: Modifier = Modifier, label: String) {
    // Saveable state keeps the typed text across recomposition and rotation, and it starts empty.
    var text by rememberSaveable { mutableStateOf("") }
    OutlinedTextField(
        value = text,
        onValueChange = { text = it },
        modifier = modifier,
        label = { Text(text = label) },
        singleLine = true
    )
}
