/*
 * Reports a caught exception to the error callback, with a code that ApiError derives from it. It
 * logs an API timeout analytics event only when the exception is an InterruptedException.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

class SentimentException<T>(private val apiResult: BaseRepository.ApiResult<T>, private val e: Exception) {
    fun execute(){
        apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
        if (e is InterruptedException) {
            AnalyticsType.API_TIME_OUT.log()
        }
        Timber.tag("BaseRepository").e("getResponse() " + Any::class.java.name)
    }
}
