/*
 * Hides the software keyboard, or does nothing if no keyboard controller exists.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

private class ScreenLocationsHideKeyboard(
    private val focusManager: androidx.compose.ui.platform.SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() { focusManager?.hide() }
}
