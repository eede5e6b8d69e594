/*
 * Handles a ticker retry by reloading data for the drawer screen that is currently shown, chosen
 * by its route string.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.content.Context

import androidx.navigation.NavHostController

import com.torsatro.pakweather.weathertoday.utills.NetworkUtils

import timber.log.Timber

class TickerRetryAction(
    private val navigator: NavHostController,
    private val context: Context,
    private val viewModel: VmHome
) : () -> Unit {
    override operator fun invoke() {
        // A null destination or route turns into the string "null", which matches no branch, so
        // nothing is retried.
        val route = navigator.currentDestination?.route.toString()
        when (route) {
            "screen_home" -> {
                Timber.tag("Retry-> ").d("screen_home")

                // The home retry is skipped while offline; the other routes retry without this
                // check.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    val currentPage = viewModel.pagerState.value.currentPage
                    // The pager can sit one page past the last location
                    val position = if (currentPage == viewModel.locationsSL.size) {
                        // For example, with 3 locations and the pager on page 3, position becomes
                        // 2.
                        currentPage - 1
                    } else {
                        currentPage
                    }

                    // Nothing is retried if locationsSL is empty, because position then becomes -1.
                    val locationTemp = viewModel.locationsSL.getOrNull(position)

                    // Only fetches when the location on that page has no weather stats yet, so
                    // pages that already loaded are not fetched again.
                    if (locationTemp != null && locationTemp.weatherStats == null) {
                        viewModel.getWeatherDetails()
                    }
                }
            }
            "screen_triggers" -> {
                Timber.tag("Retry-> ").d("screen_triggers")
                viewModel.getQnTriggers()
            }
            "screen_locations" -> {
                Timber.tag("Retry-> ").d("screen_locations")
                viewModel.getFavouriteLocations()
            }
        }
    }
}
