/*
 * Updates the loading state for the failed page, then turns timeout and no-internet codes into
 * connectivity events. Any other code shows a short toast.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.widget.Toast

import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.compose.home.HomeEvent
import com.torsatro.pakweather.weathertoday.compose.home.ResponseStatus
import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus
import com.torsatro.pakweather.weathertoday.dialogs.ApiError

suspend fun VmHome.handleWeatherError(index:Int, errorCode: Int) {
    stateHome = stateHome.updateLoadingState(ResponseStatus(false, index, true, "", "", 0, true, null))
    when (errorCode){
        // A timeout is reported as a weak connection with a value of 0.
        ApiError.TimeOut.code -> event(HomeEvent.OnConnectivityChange(ConnectionStatus.WeakConnection(0)))
        ApiError.NoInternet.code -> event(HomeEvent.OnConnectivityChange(ConnectionStatus.NoConnection()))
        else -> Toast.makeText(Application.context,"Some error occurred", Toast.LENGTH_SHORT).show()
    }
}
