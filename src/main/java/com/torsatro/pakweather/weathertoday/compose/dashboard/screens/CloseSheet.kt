/*
 * Suspends until the home sheet hides, then clears the current sheet.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

private suspend fun closeSheet(viewModel: VmHome) {
    viewModel.sheetScaffoldState.hide()
    viewModel.currentBottomSheet = null
}
