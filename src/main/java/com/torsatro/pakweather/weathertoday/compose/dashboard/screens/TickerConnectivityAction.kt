/*
 * When the ticker reports the device is online, sends the view model a connectivity-change event
 * with a null argument.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.compose.home.HomeEvent

class TickerConnectivityAction(
    private val viewModel: VmHome
) : () -> Unit {
    override operator fun invoke() {
        viewModel.event(HomeEvent.OnConnectivityChange(null))
    }
}
