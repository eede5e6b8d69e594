/*
 * Reports a caught exception through onError with a code derived by ApiError. When the exception
 * is an InterruptedException, it also logs an API timeout to analytics, and then it writes a log
 * line.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

internal fun <T> notifyException(apiResult: BaseRepository.ApiResult<T>, e: Exception) {
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository").e("getResponse() " + List::class.java.name)
}
