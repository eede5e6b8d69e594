/*
 * Renders a single LocationItem from fixed sample data, visible only inside this module.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.locations

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.widgets.LocationItemData
import com.torsatro.pakweather.weathertoday.compose.widgets.LocationItem

/**
 * Sample location item built from mock data, padded by 16dp.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NoLocationViewSampleItem() {
    // The data is fixed and no callbacks are passed, so every call shows the same content with no
    // state.
    LocationItem(
        modifier = Modifier.padding(16.dp),
        data = LocationItemData.mockData
    )
}
