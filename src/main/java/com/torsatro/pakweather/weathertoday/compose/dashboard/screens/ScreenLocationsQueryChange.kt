/*
 * Handles a change to the query text by storing the new text and clearing the search results.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.ui.text.input.TextFieldValue

import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse

private class ScreenLocationsQueryChange(
    private val query: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    private val searchResults: androidx.compose.runtime.MutableState<List<PlaceResponse>>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // A TextFieldValue built from the string alone gets the default selection, TextRange.Zero.
        query.value = TextFieldValue(it)
        // Results from the earlier text are dropped until a new search runs.
        searchResults.value = emptyList()
    }
}
