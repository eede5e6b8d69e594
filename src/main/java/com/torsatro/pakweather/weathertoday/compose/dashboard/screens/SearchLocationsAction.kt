/*
 * Bundles the view model, context and four state holders into a no-argument callback that passes
 * them all, in a fixed order, to searchLocations.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse

private class SearchLocationsAction(
    private val viewModel: VmHome,
    private val context: Context,
    private val showLocationsLimitDialog: MutableState<Boolean>,
    private val query: MutableState<TextFieldValue>,
    private val searchResults: MutableState<List<PlaceResponse>>,
    private val searchFailureState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The state holders themselves are passed, not their values, so searchLocations works on
        // the same state the caller holds.
        searchLocations(viewModel, context, showLocationsLimitDialog, query, searchResults, searchFailureState)
    }
}
