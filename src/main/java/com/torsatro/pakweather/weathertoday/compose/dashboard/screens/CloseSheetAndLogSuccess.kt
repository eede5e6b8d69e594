/*
 * Wraps a close-sheet callback so that each invocation closes the sheet and then logs the
 * success-popup analytics event.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType

class CloseSheetAndLogSuccess (private val closeSheet: () -> Unit) : () -> Unit {
    override fun invoke() {
        closeSheet.invoke()
        AnalyticsType.SUCCESS_POPUP.log()
    }

}
