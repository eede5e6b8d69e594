/*
 * Data class carrying one location name, with value equality and copy.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.popups

data class DialogNotifyQuickData(
    val locationName:String = ""
)
