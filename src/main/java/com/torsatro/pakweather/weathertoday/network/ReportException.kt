/*
 * Reports an exception to apiResult with its message and a code from ApiError. An
 * InterruptedException also logs a timeout event.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

fun <T> reportException(apiResult: BaseRepository.ApiResult<T>, e: Exception) {
    apiResult.onError(
        e.message.toString(),
        ApiError.getCodeFromException(e)
    )
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository").e("getResponse() ${(Object()::class.java.name)}")
}
