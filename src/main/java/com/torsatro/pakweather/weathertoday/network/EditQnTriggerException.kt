/*
 * Reports a caught exception to an ApiResult as an error, with a code from
 * ApiError.getCodeFromException. It also logs a timeout event for InterruptedException and writes
 * a Timber error. It does not switch threads, so the caller picks the dispatcher.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

class EditQnTriggerException<T>(
    private val apiResult: BaseRepository.ApiResult<T>,
    private val e: Exception
) {
    operator fun invoke() {
        apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
        if (e is InterruptedException) {
            AnalyticsType.API_TIME_OUT.log()
        }
        Timber.tag("BaseRepository").e("getResponse() ${Any::class.java.name}")
    }
}
