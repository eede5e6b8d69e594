/*
 * Confirmation field that is valid only when the linked password passes its own check and both
 * texts are equal.
 */
package com.torsatro.pakweather.weathertoday.compose.auth.state

class ConfirmPasswordState(private val passwordState: PasswordState) :
    TextFieldState() {
    override fun isValid(): Boolean =
        passwordAndConfirmationValid(passwordState.text, text)

    override fun getError(): String? = if (showErrors()) {
        passwordConfirmationError()
    } else null
}
