/*
 * Passes a thrown exception's message and an ApiError-derived code to the ApiResult error
 * callback, and logs an API timeout analytics event for InterruptedException.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

internal suspend fun <T> quickNotificationTemplatesException(apiResult: BaseRepository.ApiResult<T>, e: Exception) {
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))

    if (e is InterruptedException)
        AnalyticsType.API_TIME_OUT.log()

    Timber.tag("BaseRepository").e("getResponse() ${List::class.java.name}")
}
