/*
 * Sends a BaseResponse body's record, cast to T, and its message to onSuccess, using Retrofit's
 * isSuccessful instead of the body's success flag.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal suspend fun <T> quickNotificationTemplatesRawSuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        resp.isSuccessful
    )
}
