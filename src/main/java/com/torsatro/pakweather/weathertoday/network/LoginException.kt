/*
 * Reports a caught exception to the callback's onError with a code derived by ApiError, then
 * records analytics and logs it.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

class LoginException<T>(
    private val apiResult: BaseRepository.ApiResult<T>,
    private val e: java.lang.Exception
) {
    fun invoke() {
        apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
        // Only interruptions are counted as API timeouts.
        if (e is InterruptedException) {
            AnalyticsType.API_TIME_OUT.log()
        }
        Timber.tag("BaseRepository").e("getResponse() ${Any::class.java.name}")
    }
}
