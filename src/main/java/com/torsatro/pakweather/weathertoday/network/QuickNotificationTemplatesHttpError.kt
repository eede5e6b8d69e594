/*
 * Forwards an HTTP response's status message and numeric code to the ApiResult error callback.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal suspend fun <T> quickNotificationTemplatesHttpError(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) =
    apiResult.onError(resp.message(), resp.code())
