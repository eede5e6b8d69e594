/*
 * Email validity check and its error text, wired into EmailState.
 */
package com.torsatro.pakweather.weathertoday.compose.auth.state

import java.util.regex.Pattern

fun emailValidationError(email: String) = "Invalid email: $email"

fun isEmailValid(email: String): Boolean {
    return Pattern.matches(
        EMAIL_VALIDATION_REGEX,
        email
    )
}

private const val EMAIL_VALIDATION_REGEX = "^(.+)@(.+)\$"
