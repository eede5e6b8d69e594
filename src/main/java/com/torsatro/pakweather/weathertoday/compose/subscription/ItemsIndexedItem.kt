/*
 * Draws the grid cell for one index as a subscription card with 10dp horizontal and 20dp bottom
 * padding. The card is focused only when the view model's selectedPackage is non-null and equals
 * this item's packageType, so a null selection leaves every card unfocused.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.compose.subscription.views.SubscriptionCard
import com.torsatro.pakweather.weathertoday.compose.subscription.views.SubscriptionCardData

class ItemsIndexedItem(
    private val items: List<SubscriptionCardData>,
    private val viewModel: VmSubscription
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val data = items[index]
        SubscriptionCard(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .padding(bottom = 20.dp),
            data = data,
            focused = viewModel.selectedPackage?.equals(data.packageType) == true
        ) {
            // The click reports the item's packageType, not its grid index.
            viewModel.onItemClick(data.packageType)
        }
    }
}
