/*
 * Suspends while the view model's sheet scaffold state is shown.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

private suspend fun openSheet(viewModel: VmHome) {
    viewModel.sheetScaffoldState.show()
}
