/*
 * Reports an exception from a user call to apiResult, with a code taken from ApiError, and for an
 * InterruptedException also logs a timeout event to analytics.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import timber.log.Timber

fun <T> reportUserCallException(
    apiResult: BaseRepository.ApiResult<T>,
    e: Exception
) {


    // A null message becomes the text "null".
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))

    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }

    Timber.tag("BaseRepository").e("getResponse() " + UserDto::class.java.name)


}
