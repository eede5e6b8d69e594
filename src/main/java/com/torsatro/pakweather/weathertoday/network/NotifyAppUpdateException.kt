/*
 * Reports an exception through onError, using the code that ApiError derives from it. It also logs
 * an API timeout event for an InterruptedException and writes an error log naming
 * InAppUpdateResponse.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.network.response.InAppUpdateResponse

import timber.log.Timber

suspend fun <T> notifyAppUpdateException(apiResult: BaseRepository.ApiResult<T>, e: Exception) {
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository")
        .e("getResponse() ${InAppUpdateResponse::class.java.name}")
}
