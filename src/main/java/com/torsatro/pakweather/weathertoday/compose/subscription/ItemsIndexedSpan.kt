/*
 * Adapts a span function that needs the item to the grid's (scope, index) span callback. For each
 * index it looks up the item in the list and calls span with the scope as receiver.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.torsatro.pakweather.weathertoday.compose.subscription.views.SubscriptionCardData

class ItemsIndexedSpan(
    private val span: LazyGridItemSpanScope.(
        index: Int, item: SubscriptionCardData
    ) -> GridItemSpan,
    private val items: List<SubscriptionCardData>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, index, items[index])
    }
}
