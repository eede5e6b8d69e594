/*
 * Home screen tab options, each holding the string resource id of its label.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.R

enum class TabOption(val textId: Int) {
    TODAY(R.string.today),
    WEEKLY(R.string.weekly),
    NEXT_RAIN(R.string.next_rain),
    GRAPH_VIEW(R.string.next_rain)
}
