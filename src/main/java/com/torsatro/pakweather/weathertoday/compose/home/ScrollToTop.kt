/*
 * Smoothly scrolls the given scroll state back to offset 0 with a 400-millisecond tween.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

internal suspend fun scrollToTop(scrollState: ScrollState) {
    scrollState.animateScrollTo(
        0,
        animationSpec = tween(400)
    )
}
