/*
 * Reports an exception to an ApiResult as an error, with the code from
 * ApiError.getCodeFromException. When the exception is an InterruptedException it also logs an API
 * timeout analytics event.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

class ReadNotificationFailure<T>(private val apiResult: BaseRepository.ApiResult<T>, private val e: Exception){
        operator fun invoke(){
            // A null exception message is passed on as the text "null".
            apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
            if(e is InterruptedException) {
                AnalyticsType.API_TIME_OUT.log()
            }
            Timber.tag("BaseRepository")
                .e("getResponse() " + Any::class.java.name)
        }

}
