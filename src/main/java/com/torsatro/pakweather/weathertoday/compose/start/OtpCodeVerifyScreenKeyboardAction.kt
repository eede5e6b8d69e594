/*
 * Singleton String-to-Unit function object, handed to VirtualNumberKeyboard as its verify
 * callback.
 */
package com.torsatro.pakweather.weathertoday.compose.start

object OtpCodeVerifyScreenKeyboardAction :(String)->Unit{
    override fun invoke(it: String) {

    }
}
