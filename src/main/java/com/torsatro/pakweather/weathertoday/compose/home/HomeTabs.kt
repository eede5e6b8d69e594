/*
 * Enumerates the two home views, DAILY and WEEKLY, as a closed set.
 */
package com.torsatro.pakweather.weathertoday.compose.home

enum class HomeTabs {
    DAILY,
    WEEKLY
}
