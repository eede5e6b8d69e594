/*
 * Turns a two-argument key function into an index-only one by looking up that item; an
 * out-of-range index throws.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse

private class ItemKeyLookup(
    private val key: (Int, Any?) -> Any,
    private val items: List<PlaceResponse>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
