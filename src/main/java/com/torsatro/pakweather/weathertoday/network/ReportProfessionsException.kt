/*
 * Reports a caught exception to onError with its message and a code from
 * ApiError.getCodeFromException; an InterruptedException also logs API_TIME_OUT, and each call
 * writes a Timber error.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError

import timber.log.Timber

fun <T> reportProfessionsException(
    apiResult: BaseRepository.ApiResult<T>,
    e: Exception
) {
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
    if (e is InterruptedException)
        AnalyticsType.API_TIME_OUT.log()
    Timber.tag("BaseRepository").e("getResponse() ${List::class.java.name}")
}
