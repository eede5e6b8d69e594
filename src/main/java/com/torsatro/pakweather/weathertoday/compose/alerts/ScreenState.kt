/*
 * Defines the states a screen can be in as a sealed hierarchy; only Data carries a payload, an
 * optional ConnectionStatus that defaults to null.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus

sealed class ScreenState {
    object NoInternet : ScreenState()
    object WeakInternet : ScreenState()
    object NoData : ScreenState()
    object Loading : ScreenState()
    class Data(val status: ConnectionStatus? = null) : ScreenState()
}
