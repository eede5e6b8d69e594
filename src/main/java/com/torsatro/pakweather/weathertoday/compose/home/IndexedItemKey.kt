/*
 * Adapts an (index, item) key function to index-only lookups into items.
 */
package com.torsatro.pakweather.weathertoday.compose.home

class IndexedItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
