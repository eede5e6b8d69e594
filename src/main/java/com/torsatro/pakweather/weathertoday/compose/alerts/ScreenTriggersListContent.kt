/*
 * Builds the lazy list for the triggers screen: one row per notification, each drawn by
 * TriggerItemsContent with the whole list, the VmHome view model and the row index, then a single
 * ClearAllButton item after every row.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

internal class ScreenTriggersListContent(
    private val list: List<QuickNotification>,
    private val viewModel: VmHome
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val home = viewModel
        lazyColumn.itemsIndexed(items = list) { index, item ->
            TriggerItemsContent(list, home)(this, index)
        }
        lazyColumn.item {
            ClearAllButton()
        }
    }
}
