/*
 * Delivers a successful response to apiResult: the record is cast to T, the message comes from the
 * body, and the flag is the HTTP isSuccessful status, not the body's own flag.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> handleUserFlagSuccess(
    resp: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        resp.isSuccessful
    )
}
