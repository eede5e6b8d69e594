/*
 * Reports a caught exception to ApiResult.onError with its message and an ApiError-derived code,
 * and also logs a timeout event for an InterruptedException.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult
import timber.log.Timber

class DeleteQnTriggerException<T>(
    private val apiResult: ApiResult<T>,
    private val e: Exception
) {
    operator fun invoke() {
        // If the exception has no message, toString() turns the null message into the text "null".
        apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
        if (e is InterruptedException)
            AnalyticsType.API_TIME_OUT.log()

        Timber.tag("BaseRepository").e("getResponse() " + Any::class.java.name)
    }
}
