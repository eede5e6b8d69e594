/*
 * Handles a refresh of the current pager page. Unless the current page equals the number of stored
 * locations, it shows the refresh indicator and has the view model reload. Pages after the first
 * reload by re-sending PageSwiped. The first page uses a fresh GPS fix when the location status is
 * FINE, and otherwise uses the view model's stored locationX coordinates together with that
 * status.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import android.content.Context
import com.torsatro.pakweather.weathertoday.compose.alerts.models.LatLng
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome
import com.torsatro.pakweather.weathertoday.models.LocationStatus
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class PageLocationRefresh(val viewModel: VmHome,val context: Context) {

    suspend operator fun invoke(scope: CoroutineScope)
    {
        // Example: with three entries in locationsSL, page 3 takes the else branch and only clears
        // the indicator, while pages 0 to 2 reload.
        if (viewModel.locationsSL.size != viewModel.pagerState.value.currentPage) {

            viewModel.swipeRefreshState.isRefreshing=true
            if (viewModel.pagerState.value.currentPage != 0) {
                viewModel.event(HomeEvent.PageSwiped(viewModel.pagerState.value.currentPage))
            } else {
                val ls = LocationStatus.findStatus()
                if (ls == LocationStatus.FINE) {
                    //load from gps
                    requestLocation(
                        context,
                        object : LocationListener {
                            override fun onLocation(lat: Double, lng: Double) {

                                Timber.tag("onLocation GPS -> ").d("$lat - $lng")

                                viewModel.event(
                                    HomeEvent.LoadWeatherDetails(
                                        LatLng(
                                            lat,
                                            lng
                                        ), LocationStatus.FINE
                                    )
                                )

                            }

                            // When GPS gives no location, no event is sent.
                            override fun locationNotAvailable() {

                            }
                        }

                    )
                } else {
                    viewModel.event(
                        HomeEvent.LoadWeatherDetails(
                            LatLng(
                                viewModel.locationX.lat,
                                viewModel.locationX.long
                            ), status = ls
                        )
                    )

                }


            }

        }
        else
        {
            viewModel.swipeRefreshState.isRefreshing=false
        }
    }
}
