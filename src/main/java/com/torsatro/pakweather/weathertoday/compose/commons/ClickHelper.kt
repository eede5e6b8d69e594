package com.torsatro.pakweather.weathertoday.compose.commons

import com.torsatro.pakweather.weathertoday.compose.utils.MultipleEventsCutter
import com.torsatro.pakweather.weathertoday.compose.utils.get

/** One app-wide guard against double taps: [clickOnce] drops clicks within 300 ms of the last. */
class ClickHelper private constructor() {
    /**
     * The cutter is created once per ClickHelper, so all callers of [instance] share one throttle.
     */
    private val eventsCutter = MultipleEventsCutter.get()

    fun clickOnce(event: () -> Unit) = eventsCutter.processEvent(event)

    companion object {
        // The single shared instance: a tap accepted anywhere blocks other taps through it until
        // the window passes.
        val instance = ClickHelper()
    }
}
