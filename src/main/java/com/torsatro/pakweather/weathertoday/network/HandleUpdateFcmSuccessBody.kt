/*
 * Reads the body as a BaseResponse and passes its record, msg and success flag to onSuccess; a
 * null body gives three nulls.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal fun <T> handleUpdateFcmSuccessBody(
    response: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    apiResult.onSuccess(
        (response.body() as BaseResponse<*>?)?.record as T?,
        (response.body() as BaseResponse<*>?)?.msg,
        (response.body() as BaseResponse<*>?)?.success
    )
}
