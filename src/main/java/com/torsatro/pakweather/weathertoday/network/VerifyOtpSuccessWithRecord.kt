/*
 * Unwraps a BaseResponse body into ApiResult.onSuccess with its record cast to T, its msg and the
 * body's own success flag; a null body passes null for all three.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> verifyOtpSuccessWithRecord(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg, (resp.body() as BaseResponse<*>?)?.success
    )
}
