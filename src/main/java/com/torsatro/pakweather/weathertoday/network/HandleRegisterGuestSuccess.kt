/*
 * Reads the response body as a BaseResponse and hands its record, msg and success fields to the
 * result's success callback; a null body yields null for all three.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal suspend fun <T> handleRegisterGuestSuccess(resp: Response<*>,  apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}
