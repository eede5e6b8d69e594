/*
 * Time-based debounce: an event runs only when at least 300 ms have passed since the previous
 * call.
 */
package com.torsatro.pakweather.weathertoday.compose.utils

internal class MultipleEventsCutterImpl : MultipleEventsCutter {
    private var lastEventTimeMs: Long = 0

    private fun getNow(): Long {
        return System.currentTimeMillis()
    }

    override fun processEvent(event: () -> Unit) {
        if (getNow() - lastEventTimeMs >= 300L)
            event.invoke()

        // Updated even for dropped events, so taps every 200 ms are all dropped after the first.
        lastEventTimeMs = getNow()
    }

}
