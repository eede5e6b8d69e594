package com.torsatro.pakweather.weathertoday.compose.start

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.torsatro.pakweather.weathertoday.compose.widgets.NetworkListener
import com.torsatro.pakweather.weathertoday.compose.widgets.NoInternetView
import com.torsatro.pakweather.weathertoday.compose.widgets.WeakInternetView

/**
 * Shown by VmHome when a call fails. A timeout offers a retry (weak connection), anything else
 * the no-internet view; retrying, or the network coming back, returns to the screen that failed.
 */
@Composable
fun ScreenNetworkError(
    message: String,
    navigator: DestinationsNavigator? = null,
) {
    // The match ignores case, so "Timeout" or "TIMEOUT" anywhere in the message also selects the
    // weak-connection view.
    if (message.contains("timeout", true))
        WeakInternetView(onRefreshRequest = { navigator?.popBackStack() })
    else NoInternetView()

    // This runs beside either view, so a reconnect returns to the failed screen even from the
    // no-internet view, which gets no callback here.
    NetworkListener(onNetworkChange = { isConnected ->
        if (isConnected) navigator?.popBackStack()
    })
}
