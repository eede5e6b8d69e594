/*
 * Forwards the body's record, cast to T, and msg to onSuccess, with Retrofit's isSuccessful (true
 * for 2xx) instead of the body's success flag.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

fun <T> deliverProfessionsSuccessful(
    response: Response<out BaseResponse<*>>,
    apiResult: BaseRepository.ApiResult<T>
) {
    apiResult.onSuccess(
        response.body()?.record as T?,
        response.body()?.msg,
        response.isSuccessful
    )
}
