/*
 * Reports an exception to ApiResult.onError with its message and a code from
 * ApiError.getCodeFromException. It logs an API_TIME_OUT analytics event only for
 * InterruptedException, then writes an error log under the BaseRepository tag.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

fun <T> verifyOtpOnException(apiResult: BaseRepository.ApiResult<T>, e: Exception) {
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository")
        .e("getResponse() " + PackagesResponse::class.java.name)
}
