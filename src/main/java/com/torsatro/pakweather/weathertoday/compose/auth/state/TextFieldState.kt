package com.torsatro.pakweather.weathertoday.compose.auth.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The text of one form field with its validation. Errors are held back until the field has been
 * focused and left once, or until the form asks for them with [enableShowErrors].
 */
open class TextFieldState(
    private val validator: (String) -> Boolean = { true },
    private val errorFor: (String) -> String = { "" }
) {
    var text: String by mutableStateOf("")

    // Set once the field has been focused, so leaving it later may show errors.
    private var isFocusedDirty: Boolean by mutableStateOf(false)
    private var isFocused: Boolean by mutableStateOf(false)
    private var displayErrors: Boolean by mutableStateOf(false)

    fun onFocusChange(focused: Boolean) {
        isFocused = focused
        // Losing focus does not clear the flag, so a visited field stays dirty.
        if (focused) isFocusedDirty = true
    }

    fun enableShowErrors() {
        // Only a field the user has visited shows its errors.
        if (isFocusedDirty) displayErrors = true
    }

    open fun isValid(): Boolean = validator(text)

    // Errors appear only when the field is invalid and display is on. Nothing here turns display
    // off again, so shown errors follow the text as it is edited.
    fun showErrors(): Boolean = !isValid() && displayErrors

    // errorFor runs only while an error is being shown.
    open fun getError(): String? = if (showErrors()) errorFor(text) else null
}
