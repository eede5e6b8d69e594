/*
 * Reports a caught exception to an ApiResult as an error, using its message and a code from
 * ApiError, and logs a timeout event for interrupts.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError

import timber.log.Timber

class DeleteFavLocationException<T> constructor(
    private val apiResult: BaseRepository.ApiResult<T>,
    private val e: Exception
) {
    operator fun invoke() {
        // A null message becomes the text "null".
        apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
        if (e is InterruptedException) AnalyticsType.API_TIME_OUT.log()

        Timber.tag(BaseRepository::class.java.simpleName).e("getResponse() %s", Any::class.java.name)
    }

}
