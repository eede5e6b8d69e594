/*
 * Reports an exception to onError with its message and a code from ApiError. It also logs an
 * analytics timeout event when the exception is an InterruptedException.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

fun <T> handleYoutubeLinksException(callback: BaseRepository.ApiResult<T>, e: Exception) {
    // A missing message becomes the text "null" through toString().
    callback.onError(e.message.toString(), ApiError.getCodeFromException(e))
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository").e("getResponse() ${List::class.java.name}")
}
