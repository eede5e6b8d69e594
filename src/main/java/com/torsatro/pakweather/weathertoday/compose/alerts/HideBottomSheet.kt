/*
 * Waits for the bottom sheet to hide, then clears which sheet screen is current.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

suspend fun hideBottomSheet(viewModel: VmHome) {
    viewModel.sheetScaffoldState.hide()
    viewModel.currentBottomSheet = null
}
