package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

/**
 * Reports an exception thrown during the call to [apiResult] and logs timeouts.
 */
fun <T> handleQnTriggersException(
    apiResult: BaseRepository.ApiResult<T>,
    e: Exception
) {
    // An exception with no message is reported as the text "null".
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
    // Only InterruptedException is counted as an API timeout in analytics; other exceptions are
    // reported but not logged there.
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository").e("getResponse() ${List::class.java.name}")
}
