/*
 * Fills a lazy list with one row per search result, each a drop-down item followed, except after
 * the last, by a thin divider. Tapping a row clears the query text. It then shows a toast if a
 * saved location has the same coordinates, or opens the limit dialog if 21 or more are saved.
 * Otherwise it saves the place, empties the results and logs an analytics event.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.dashboard.locations.DropDownItem
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.compose.ui.theme.separator_color

internal class SearchResultsContent(
    private val searchResults: MutableState<List<PlaceResponse>>,
    private val viewModel: VmHome,
    private val context: Context,
    private val query: MutableState<TextFieldValue>,
    private val showLocationsLimitDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(list: LazyListScope) {
        // Items are taken from the results as they are when the list is built
        val results = searchResults.value
        // A null key makes rows keyed by position, and contentType returns null for every index,
        // so all rows share one content type.
        list.items(
            count = results.size,
            key = null,
            contentType = { index: Int ->
                results[index]
                null
            }
        ) { index: Int ->
            val eachSearchResult = results[index]

            DropDownItem(eachSearchResult) {
                query.value = TextFieldValue("")
                // A place counts as already added only when both its latitude and longitude
                // exactly equal a saved entry's.
                val alreadyAdded = viewModel.locationsSL.any {
                    it.miniLocation.lat == eachSearchResult.lat && it.miniLocation.long == eachSearchResult.lng
                }

                if (alreadyAdded) {
                    Toast.makeText(context, eachSearchResult.address + " is already added in favorites", Toast.LENGTH_SHORT).show()
                } else {
                    // With 21 saved the dialog opens and nothing is saved; with 20 the save goes
                    // ahead.
                    if (viewModel.locationsSL.size >= 21) {
                        showLocationsLimitDialog.value = true
                    } else {
                        viewModel.saveFavouriteLocation(eachSearchResult)
                        searchResults.value = mutableStateListOf()
                        AnalyticsType.SCR_FAV_SAVE_LOCATION.log(context)
                    }
                }
            }

            // Checks against the state's current list, not the captured results snapshot.
            if (index != searchResults.value.lastIndex) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.7.dp),
                    color = separator_color
                )
            }
        }
    }
}
