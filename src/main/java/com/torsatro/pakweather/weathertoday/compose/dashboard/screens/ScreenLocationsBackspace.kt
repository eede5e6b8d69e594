package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.ui.text.input.TextFieldValue

private class ScreenLocationsBackspace(
    private val query: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) : () -> Unit {
    /**
     * With the cursor at the end of "abc" (selection end 3), the index is 3 - 3 - 1 = -1.
     */
    override fun invoke() {
        // Index is counted back from the end of the text, relative to the selection end
        val cursorPosition = query.value.text.length - query.value.selection.end - 1
        val newText = removeCharAtIndex(query.value.text, cursorPosition)
        // A fresh TextFieldValue discards the previous selection.
        query.value = TextFieldValue(newText)
    }
}
