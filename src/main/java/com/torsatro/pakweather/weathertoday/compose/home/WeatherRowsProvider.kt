/*
 * Returns the home state's weather rows at call time, so callers see the current list.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

class WeatherRowsProvider(
    private val viewModel: VmHome
) : () -> List<RowInfo> {
    override fun invoke(): List<RowInfo> =
        viewModel.stateHome.weatherRows
}
