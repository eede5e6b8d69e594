/*
 * Closes the view model's open sheet and then calls getQnTriggers on it.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

class CloseSheetAndRefresh(private val viewModel: VmHome) : () -> Unit {
    override fun invoke() {
        viewModel.closeSheet()
        viewModel.getQnTriggers()
    }
}
