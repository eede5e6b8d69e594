/*
 * Supplies a grid content type for each index, reading the item at that index from the list and
 * then always returning null.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription

import com.torsatro.pakweather.weathertoday.compose.subscription.views.SubscriptionCardData

class ItemsIndexedContentType(
    private val items: List<SubscriptionCardData>
) : (Int) -> Any? {
    // All items share the default content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
