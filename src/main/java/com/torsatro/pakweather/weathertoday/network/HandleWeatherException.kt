/*
 * Reports an exception to apiResult.onError, then logs a timeout analytics event when it applies
 * and writes an error log.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO

import timber.log.Timber

fun handleWeatherException(
    apiResult: ApiResult<Any?>,
    e: Exception
) {
    apiResult.onError(
        e.message.toString(),
        ApiError.getCodeFromException(e)
    )
    // Only an InterruptedException logs API_TIME_OUT.
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository")
        .e("getResponse() ${WeatherLocationDTO::class.java.name}")
}
