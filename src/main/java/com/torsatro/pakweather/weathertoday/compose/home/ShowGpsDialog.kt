/*
 * Sets the given GPS dialog state to true without ever suspending.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.runtime.MutableState

internal suspend fun showGpsDialog(dialogGpsDynamic: MutableState<Boolean>) {
    dialogGpsDynamic.value = true
}
