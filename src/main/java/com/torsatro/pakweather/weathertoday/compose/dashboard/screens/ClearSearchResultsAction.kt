/*
 * Wraps a search results state holder as a no-argument callback that replaces its list with an
 * empty one.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.runtime.MutableState
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse

private class ClearSearchResultsAction(
    private val searchResults: MutableState<List<PlaceResponse>>
) : () -> Unit {

    override fun invoke() {
        searchResults.value = emptyList()
    }
}
