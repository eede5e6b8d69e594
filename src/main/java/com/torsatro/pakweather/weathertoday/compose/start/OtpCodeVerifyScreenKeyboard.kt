/*
 * Shows the number keyboard for code entry, starting from an empty code and wired to the shared
 * filter and action objects.
 */
package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.runtime.Composable

val OtpCodeVerifyScreenKeyboard: @Composable () -> Unit = {
                VirtualNumberKeyboard(
                    codeState = "",
                    isValidInputs = OtpCodeVerifyScreenKeyboardFilter,
                    verify = OtpCodeVerifyScreenKeyboardAction
                )
}
