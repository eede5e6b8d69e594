/*
 * Turns a caught exception into an onError call, using the exception message and a code that
 * ApiError derives from the exception, then logs it.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

class HeaderApiExceptionHandler<T>(
    private val apiResult: BaseRepository.ApiResult<T>,
    private val e: Exception,
) {
    suspend operator fun invoke() {
        // A null exception message reaches onError as the text "null".
        apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
        // Only interruptions are counted as timeouts; other exceptions skip the analytics event.
        if (e is InterruptedException) {
            AnalyticsType.API_TIME_OUT.log()
        }
        Timber.tag("BaseRepository").e("getResponse() " + HashMap::class.java.name)
    }
}
