/*
 * Reports a caught exception to the ApiResult as an error, using its message text and an
 * ApiError-derived code, then logs InterruptedException as an API timeout.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import timber.log.Timber

internal fun <T> reportLocationException(
    apiResult: BaseRepository.ApiResult<T>,
    e: Exception
)
{
    apiResult.onError(
        e.message.toString(),
        ApiError.getCodeFromException(e)
    )

    if (e is InterruptedException) AnalyticsType.API_TIME_OUT.log()

    Timber.tag("BaseRepository").e("getResponse() ${Any::class.java.name}")
}
