/*
 * Adapts a key function that takes an index and an item to the index-only key lambda a lazy list
 * expects.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts

import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification

class IndexedItemKey(
    private val key: (index: Int, item: QuickNotification) -> Any,
    private val items: List<QuickNotification>,
): (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
