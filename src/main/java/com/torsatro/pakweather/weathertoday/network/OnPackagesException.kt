/*
 * Reports a failed packages call to the caller's error callback, using the exception message and a
 * code derived by ApiError.getCodeFromException.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse
import com.torsatro.pakweather.weathertoday.dialogs.ApiError

import timber.log.Timber

fun <T> onPackagesException(apiResult: BaseRepository.ApiResult<T>, e: Exception) {
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
    // Only an InterruptedException records the API timeout analytics event.
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    // The log line names PackagesResponse, not the exception itself.
    Timber.tag("BaseRepository")
        .e("getResponse() ${PackagesResponse::class.java.name}")
}
