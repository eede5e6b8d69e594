/*
 * Reports an exception to call with its message and a code from ApiError.getCodeFromException. An
 * InterruptedException also logs the API timeout event.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.network.response.UserDto

import timber.log.Timber

fun <T> logoutException(call: BaseRepository.ApiResult<T>, exception: Exception) {
    // A null message is sent as the text "null".
    call.onError(exception.message.toString(), ApiError.getCodeFromException(exception))
    if (exception is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository").e("getResponse() " + UserDto::class.java.name)
}
