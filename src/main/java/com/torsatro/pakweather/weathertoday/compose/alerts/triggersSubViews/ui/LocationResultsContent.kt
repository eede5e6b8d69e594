/*
 * Adds place-search results to a lazy list as an extension on LazyListScope, so a caller can drop
 * it into a LazyColumn's content block. The caller owns the results state and the pick callback,
 * and this code only reads the one and invokes the other.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.utills.Extensions.textDp

// One row per search result: address, city and a divider; tapping a row picks that place.
internal fun LazyListScope.locationResultsContent(
    searchResults: MutableState<List<PlaceResponse>>,
    onLocationPicked: (PlaceResponse) -> Unit,
) {
    // Reading searchResults.value here makes the list follow each new list assigned to the state,
    // and an empty list adds no rows. No key is given, so rows are matched by position and the
    // index is ignored.
    itemsIndexed(searchResults.value) { _, it ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onLocationPicked(it) },
        ) {
            Text(
                text = it.address.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = typographyM3.labelLarge.copy(fontSize = 14.textDp),
            )
            // City uses the muted variant colour and a smaller size so the address reads as the
            // main line.
            Text(
                text = it.city.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = typographyM3.labelSmall.copy(fontSize = 11.textDp),
            )
        }
        // The divider sits outside the clickable Column, so tapping it or its top padding picks
        // nothing.
        Divider(
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            thickness = .7.dp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
