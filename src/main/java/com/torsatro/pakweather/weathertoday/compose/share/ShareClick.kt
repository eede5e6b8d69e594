/*
 * Share button handler that captures a screenshot of the card on the pager's current page,
 * gradient for page 0 and plain otherwise.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.foundation.pager.PagerState
import com.selletra.screenshot.ScreenshotState
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.commons.ClickHelper

class ShareClick(
    private val pagerState: PagerState,
    private val screenshotStateGradient: ScreenshotState,
    private val screenshotStatePlain: ScreenshotState
): () -> Unit {
    override fun invoke() {
        // Only the capture is wrapped in clickOnce; the analytics log below runs outside it on
        // every invoke.
        ClickHelper.instance.clickOnce {
            if (pagerState.currentPage == 0)
                screenshotStateGradient.capture()
            else
                screenshotStatePlain.capture()
        }
        AnalyticsType.SHARE_SCR_SHARE.log()
    }
}
