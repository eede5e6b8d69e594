/*
 * Composable page content for the share pager: page 0 renders the gradient card and any other page
 * the plain card, each with its own ScreenshotState. Both pages report size and bounds through a
 * BoundsTracker into the same two shared states, so whichever page's layout callback runs last
 * sets the values.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import com.selletra.screenshot.ScreenshotState
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.models.newModels.WeatherDetails

class ShareCardPage(
    private val cardSizeState: MutableState<IntSize>,
    private val composableBoundsState: MutableState<Rect>,
    private val screenshotStateGradient: ScreenshotState,
    private val screenshotStatePlain: ScreenshotState,
    private val location: WeatherDetails
) {
    @Composable
    operator fun invoke(page: Int) {
        // Keyed on the two states so the tracker is not rebuilt on each recomposition while the
        // states stay the same.
        remember(cardSizeState, composableBoundsState){
            BoundsTracker(cardSizeState, composableBoundsState)
        }.let { bounds->
            CardShare(
                Modifier.onGloballyPositioned(bounds),
                page == 0,
                if (page == 0) screenshotStateGradient else screenshotStatePlain,
                location
            )
        }
        if (page == 0)
            AnalyticsType.SUCCESS_POPUP
    }
}
