/*
 * When invoked, records in the shared constants that the GPS dialog was shown.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.dialogs.Constants

private val gpsDialogShown = {
    Constants.gpsDialogShownAlready = true
}
