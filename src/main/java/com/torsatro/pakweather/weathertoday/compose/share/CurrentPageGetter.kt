/*
 * Supplies the pager's current page index on demand, read from the shared PagerState.
 */
package com.torsatro.pakweather.weathertoday.compose.share

import androidx.compose.foundation.pager.PagerState

class CurrentPageGetter(private val pagerState: PagerState): Function0<Int> {
    override fun invoke(): Int = pagerState.currentPage
}
