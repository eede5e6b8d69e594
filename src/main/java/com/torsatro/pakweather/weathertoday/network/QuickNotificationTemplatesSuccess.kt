/*
 * Sends a BaseResponse body's record, cast to T, its message and its own success flag to
 * onSuccess; a null body makes all three null.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal suspend fun <T> quickNotificationTemplatesSuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}
