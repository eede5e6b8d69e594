/*
 * Hides the home bottom sheet, then clears the current sheet once hiding has returned.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

internal suspend fun hideBottomSheet(viewModel: VmHome) {
    viewModel.sheetScaffoldState.hide()
    viewModel.currentBottomSheet = null
}
