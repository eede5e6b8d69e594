/*
 * Hides the view model's bottom sheet, then clears which sheet is current.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

suspend fun hideBottomSheet(viewModel: VmHome) {
    viewModel.sheetScaffoldState.hide()
    viewModel.currentBottomSheet = null
}
