/*
 * Runs a place search for the current query text. It first checks the saved-location count against
 * a limit of 20, then logs analytics. An empty query clears the results. Any other query asks the
 * view model for places, and a callback writes non-empty results into searchResults. The failure
 * flag is set only by a network check made right after the request is issued.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResult
import com.torsatro.pakweather.weathertoday.utills.NetworkUtils

private class ScreenLocationsSearchAction(
    private val viewModel: VmHome,
    private val context: android.content.Context,
    private val showLocationsLimitDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val query: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    private val searchResults: androidx.compose.runtime.MutableState<List<com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse>>,
    private val searchFailureState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Too many saved locations: show the limit dialog instead of searching
        showLocationsLimitDialog.value = viewModel.locationsSL.size > 20
        // The dialog flag is also reset to false here when the count is 20 or fewer, so 21
        // locations stop the search and exactly 20 let it run.
        if (showLocationsLimitDialog.value) return
        AnalyticsType.SCR_FAV_SEARCH_LOCATION.log(context)
        // An empty query clears the results and skips the request.
        if (query.value.text.isEmpty()) {
            searchResults.value = mutableListOf()
            return
        }
        viewModel.getPlaces(query.value.text, object : PlaceResult {
            override fun onResult(result: List<PlaceResponse>) {
                // An empty result leaves the previous results on screen.
                if (result.isNotEmpty()) searchResults.value = result
            }
        })
        // This check comes after getPlaces is called, so the request is issued either way and only
        // the flag reflects the missing network.
        if (!NetworkUtils.isNetworkAvailable(context)) searchFailureState.value = true
    }
}
