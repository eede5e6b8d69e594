/*
 * Pairs rain/snow items with a weekly flag; empty is a shared non-weekly instance with no items.
 */
package com.torsatro.pakweather.weathertoday.models.newModels

import com.torsatro.pakweather.weathertoday.compose.home.components.RainSnowItemData

data class NextRainSnowViewData(val isWeekly: Boolean, val data: List<RainSnowItemData>) {
    companion object {
        val empty = NextRainSnowViewData(false, listOf())
    }
}
