/*
 * Reports a caught exception to apiResult with a code derived by ApiError, and logs analytics only
 * for interruptions.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

fun <T> favtLocationsException(apiResult: BaseRepository.ApiResult<T>, e: Exception) {
    // A null exception message becomes the text "null" here.
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
    // Only an InterruptedException is logged as an API timeout.
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository").e("getResponse() " + MutableList::class.java.name)
}
