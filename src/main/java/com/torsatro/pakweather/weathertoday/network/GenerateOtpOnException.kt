/*
 * Reports a thrown exception to apiResult with a code taken from ApiError. For an
 * InterruptedException it also logs a timeout analytics event, and it always writes an error log
 * entry.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

fun <T> generateOtpOnException(apiResult: BaseRepository.ApiResult<T>, e: Exception) {
  // A null exception message arrives as the text "null".
  apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))

  if (e is InterruptedException) {
    AnalyticsType.API_TIME_OUT.log()
  }

  Timber.tag("BaseRepository")
    .e("getResponse() " + ResponseOTP::class.java.name)
}
