/*
 * Pops the back stack if a navigator is present, then runs the toolbar callback even when the
 * navigator is null.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

private class ScreenLocationsBackAction(
    private val navigator: com.ramcosta.composedestinations.navigation.DestinationsNavigator?,
    private val onToolbarIconClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        navigator?.popBackStack()
        onToolbarIconClick()
    }
}
