/*
 * Reports an exception to ApiResult.onError with its message and a code from
 * ApiError.getCodeFromException. Only an InterruptedException is also logged as an API timeout.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError

import timber.log.Timber

internal fun <T> notificationsException(
    apiResult: BaseRepository.ApiResult<T>,
    e: Exception
) {
    apiResult.onError(
        "${e.message}",
        ApiError.getCodeFromException(e)
    )
    if (e is InterruptedException)
        AnalyticsType.API_TIME_OUT.log()
    Timber.tag("BaseRepository").e("getResponse() " + List::class.java.name)

}
