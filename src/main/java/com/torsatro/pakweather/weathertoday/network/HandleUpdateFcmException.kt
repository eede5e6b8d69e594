/*
 * Reports a caught exception to apiResult as an error, using its message text and a code from
 * ApiError, then writes an error log.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

internal fun <T> handleUpdateFcmException(apiResult: BaseRepository.ApiResult<T>, exception: Exception) {
    apiResult.onError(
        exception.message.toString(), ApiError.getCodeFromException(exception)
    )
    // Only interruptions are logged as API timeouts.
    if (exception is java.lang.InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository").e("getResponse() %s", Any::class.java.name)
}
