/*
 * Converts the laid-out element's pixel width to dp with toDp and the given context, and stores it
 * in the mutable dropdownWidth state on each call.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

private class ScreenLocationsDropdownWidth(
    private val context: android.content.Context,
    private val dropdownWidth: androidx.compose.runtime.MutableState<Float>,
) : (androidx.compose.ui.layout.LayoutCoordinates) -> Unit {
    override fun invoke(it: androidx.compose.ui.layout.LayoutCoordinates) {
        dropdownWidth.value = com.torsatro.pakweather.weathertoday.compose.utils.toDp(it.size.width, context)
    }
}
