/*
 * Password rules shared by PasswordState and ConfirmPasswordState; a confirmation counts only if
 * the password itself is valid.
 */
package com.torsatro.pakweather.weathertoday.compose.auth.state

fun passwordAndConfirmationValid(password: String, confirmedPassword: String): Boolean =
    isPasswordValid(password) && password == confirmedPassword

/**
 * Length must exceed three: "abcd" passes, "abc" fails.
 */
fun isPasswordValid(password: String): Boolean = password.length > 3

fun passwordConfirmationError() = "Passwords don't match"

fun passwordValidationError(password: String) = "Invalid password"

class PasswordState : TextFieldState(
    validator = ::isPasswordValid,
    errorFor = ::passwordValidationError
)
