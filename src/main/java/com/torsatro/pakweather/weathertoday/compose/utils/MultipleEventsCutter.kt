/*
 * Contract for running click actions while dropping rapid repeats.
 */
package com.torsatro.pakweather.weathertoday.compose.utils

interface MultipleEventsCutter {
    fun processEvent(event: () -> Unit)

    companion object
}
