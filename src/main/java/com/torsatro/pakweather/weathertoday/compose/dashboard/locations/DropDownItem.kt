/*
 * Renders one tappable search-result row from a PlaceResponse.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.locations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.compose.ui.theme.gray_text

/**
 * One row of the location-search dropdown: the place's address with its city below; tapping it
 * runs [onClick].
 */
@Composable
fun DropDownItem(place: PlaceResponse, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row takes the tap, not just the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // A null address gives an empty text line, so the row keeps its first line even without an
        // address.
        Text(
            text = place.address.orEmpty(),
            color = MaterialTheme.colorScheme.onSurface,
            style = typographyM3.labelMedium
        )
        // With a null city the second line is left out entirely.
        place.city?.let {
            Text(text = it, color = gray_text, style = typographyM3.labelSmall)
        }
    }
}
