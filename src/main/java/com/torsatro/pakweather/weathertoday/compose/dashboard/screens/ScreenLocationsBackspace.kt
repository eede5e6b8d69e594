package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

private class ScreenLocationsBackspace(
    private val query: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) : () -> Unit {
    /**
     * With the cursor at the end of "abc" (selection end 3), the index is 3 - 1 = 2.
     */
    override fun invoke() {
        // Index is the character just before the selection end
        val cursorPosition = query.value.selection.end - 1
        // With the cursor at the start there is nothing before it to remove.
        if (cursorPosition < 0) return
        val newText = removeCharAtIndex(query.value.text, cursorPosition)
        // The cursor is placed where the removed character was.
        query.value = TextFieldValue(newText, TextRange(cursorPosition))
    }
}
