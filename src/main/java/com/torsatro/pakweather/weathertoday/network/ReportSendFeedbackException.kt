/*
 * Reports an exception to the callback with its message and an ApiError-derived code. It logs a
 * timeout analytics event for InterruptedException and writes an error log.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

fun <T> reportSendFeedbackException(
    apiResult: BaseRepository.ApiResult<T>, e: Exception
) {
    // If the exception has no message, toString gives the text "null".
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository").e("getResponse() " + Any::class.java.name)
}
