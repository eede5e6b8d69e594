/*
 * Reads the scroll state's current offset in pixels on every call.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.foundation.ScrollState

class ScrollOffsetProvider(
    private val scrollState: ScrollState
) : () -> Int {
    override fun invoke(): Int = scrollState.value
}
