/*
 * Reports a failed guest-registration call to its result as an error, with a code derived from the
 * exception, and logs a timeout analytics event when the call was interrupted.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import timber.log.Timber

internal suspend fun <T> handleRegisterGuestException(apiResult: BaseRepository.ApiResult<T>, e: Exception) {
    // If the exception has no message, toString() on the null passes the text "null" as the
    // message.
    apiResult.onError(message = e.message.toString(), code = ApiError.getCodeFromException(e))
    // if time out occurs..then it shows an InterruptedException
    if (e is InterruptedException)
        AnalyticsType.API_TIME_OUT.log()

    Timber.tag("BaseRepository")
        .e("getResponse() " + UserResponse::class.java.name)
}
