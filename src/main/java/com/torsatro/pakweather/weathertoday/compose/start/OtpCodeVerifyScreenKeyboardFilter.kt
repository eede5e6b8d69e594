/*
 * Singleton keyboard input filter whose invoke accepts every string by returning true.
 */
package com.torsatro.pakweather.weathertoday.compose.start

object OtpCodeVerifyScreenKeyboardFilter: (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return true
    }
}
