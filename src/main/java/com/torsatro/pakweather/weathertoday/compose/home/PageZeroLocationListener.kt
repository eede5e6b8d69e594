/*
 * Turns a location fix into a fine-status weather-load event for the home view model, and logs
 * that page 0's location was fetched.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.compose.alerts.models.LatLng
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import timber.log.Timber

class PageZeroLocationListener(private val viewModel: VmHome) : LocationListener {
    override fun onLocation(lat: Double, lng: Double) {
        Timber.tag("GPS").i("page 0, location fetched")
        // Sent directly, without launching a coroutine as the GPS listener does.
        viewModel.event(HomeEvent.LoadWeatherDetails(LatLng(lat, lng), LocationStatus.FINE))
    }
}
