/*
 * Resets the home view model's drop-down selections to an empty map.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

internal fun clearDropDownValues(viewModel: VmHome) {
    viewModel.dropDownValues.value = emptyMap()
}
