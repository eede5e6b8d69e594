/*
 * Login events: submitting, or replacing the entered number string.
 */
package com.torsatro.pakweather.weathertoday.compose.login

sealed class LoginUseCases {
    object OnSubmit : LoginUseCases()
    class OnNumberChange(val number: String) : LoginUseCases()
}
