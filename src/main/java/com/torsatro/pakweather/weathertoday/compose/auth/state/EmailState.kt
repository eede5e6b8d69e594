/*
 * Text field state that validates with isEmailValid and reports emailValidationError.
 */
package com.torsatro.pakweather.weathertoday.compose.auth.state

class EmailState(
) : TextFieldState(
    validator = ::isEmailValid,
    errorFor = ::emailValidationError
)
