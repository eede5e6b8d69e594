/*
 * Renders one alert row of a lazy list. It looks up the item by index and passes it to TriggerItem
 * with handlers for delete, turn on, turn off and edit. Each handler is a small class that
 * captures the view model and the item, plus the index where needed, so every row action is routed
 * to the shared home view model.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.compose.dashboard.screens.VmHome

class TriggerItemsContent(
    private val items: List<QuickNotification>,
    private val viewModel: VmHome,
) {
    @Composable
    operator fun invoke(receiver: LazyItemScope, index: Int) {
        // Throws if index falls outside items.
        val item = items[index]
        TriggerItem(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(vertical = 8.dp),
            notification = item,
            onDeleteClick = RequestDeleteTrigger(
                viewModel = viewModel,
                index = index,
                item = item,
            ),
            onEnable = EnableTrigger(
                viewModel = viewModel,
                index = index,
                item = item,
            ),
            onDisable = DisableTrigger(
                viewModel = viewModel,
                index = index,
                item = item,
            ),
            onItemClick = OpenTemplateTrigger(
                viewModel = viewModel,
                item = item,
            )
        )
    }
}
