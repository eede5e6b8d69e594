/*
 * Reports an exception to apiResult with a code derived by ApiError, logs the analytics timeout
 * event when it is an InterruptedException, and writes an error log tagged BaseRepository.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import timber.log.Timber

fun <T> editUserException(
    apiResult: BaseRepository.ApiResult<T>,
    e: Exception
) {
    // A null message becomes the text "null" through toString().
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
    if (e is java.lang.InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository")
        .e("getResponse() " + UserDto::class.java.name)
}
