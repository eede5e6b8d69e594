/*
 * Like handleUpdateFcmSuccessBody, except the success flag comes from the HTTP status being 2xx,
 * not from the body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal fun <T> handleUpdateFcmSuccessStatus(
    response: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    apiResult.onSuccess(
        (response.body() as BaseResponse<*>?)?.record as T?,
        (response.body() as BaseResponse<*>?)?.msg,
        response.isSuccessful
    )
}
