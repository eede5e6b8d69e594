/*
 * Forwards the body's record, cast to T without checking, plus msg and the body's success flag to
 * onSuccess; a null body gives nulls.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

fun <T> deliverProfessionsRecord(
    response: Response<out BaseResponse<*>>,
    apiResult: BaseRepository.ApiResult<T>
) {
    apiResult.onSuccess(
        response.body()?.record as T?,
        response.body()?.msg,
        response.body()?.success
    )
}
