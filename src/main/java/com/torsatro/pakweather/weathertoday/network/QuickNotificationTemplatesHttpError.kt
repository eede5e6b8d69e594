package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Reports the HTTP reason phrase and status code, not the error body.
 */
internal suspend fun quickNotificationTemplatesHttpError(apiResult: BaseRepository.ApiResult, resp: Response<*>) =
    apiResult.onError(resp.message(), resp.code())
