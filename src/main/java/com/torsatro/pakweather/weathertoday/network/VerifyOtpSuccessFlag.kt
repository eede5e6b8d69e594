/*
 * Unwraps a BaseResponse body into ApiResult.onSuccess, taking the flag from HTTP isSuccessful
 * rather than the body; a null body gives a null record and msg.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> verifyOtpSuccessFlag(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg, resp.isSuccessful
    )
}
