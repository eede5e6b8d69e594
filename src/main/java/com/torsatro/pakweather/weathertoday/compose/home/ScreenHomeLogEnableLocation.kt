/*
 * When invoked, logs the home screen's enable-location analytics event.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType

private val logEnable = {
    AnalyticsType.HOME_ENABLE_LOCATION.log()
}
