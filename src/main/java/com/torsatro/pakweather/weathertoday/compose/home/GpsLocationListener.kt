/*
 * Forwards GPS fixes to the home view model as weather-load events with fine location status, and
 * reports when no location is available.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.lifecycle.viewModelScope
import com.torsatro.pakweather.weathertoday.compose.alerts.models.LatLng
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import kotlinx.coroutines.launch
import timber.log.Timber

class GpsLocationListener(private val viewModel: VmHome) : LocationListener {
    override fun onLocation(lat: Double, lng: Double) {
        Timber.tag("onLocation GPS -> ").e("$lat - $lng")
        // The event is sent from a coroutine in the view model's own scope, not the caller's.
        viewModel.viewModelScope.launch {
            viewModel.event(HomeEvent.LoadWeatherDetails(LatLng(lat, lng), LocationStatus.FINE))
        }
    }

    /**
     * Unlike onLocation, this event is sent directly on the calling thread.
     */
    override fun locationNotAvailable() {
        viewModel.event(HomeEvent.LocationNotAvailable)
    }
}
