/*
 * Passes the response's status message and numeric code to the ApiResult error callback.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal suspend fun <T> quickNotificationTemplatesUnexpectedCode(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) =
    apiResult.onError(resp.message(), resp.code())
