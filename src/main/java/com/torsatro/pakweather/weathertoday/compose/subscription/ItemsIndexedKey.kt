/*
 * Builds the grid key for an index by handing that index and its list item to the supplied key
 * function.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription

import com.torsatro.pakweather.weathertoday.compose.subscription.views.SubscriptionCardData

class ItemsIndexedKey(
    private val key: (index: Int, item: SubscriptionCardData?) -> Any,
    private val items: List<SubscriptionCardData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
