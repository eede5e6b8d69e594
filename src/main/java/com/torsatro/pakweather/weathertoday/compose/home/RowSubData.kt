/*
 * One bar segment's label with its percentage share.
 */
package com.torsatro.pakweather.weathertoday.compose.home

data class RowSubData(val title: String, val percentage: Float)
