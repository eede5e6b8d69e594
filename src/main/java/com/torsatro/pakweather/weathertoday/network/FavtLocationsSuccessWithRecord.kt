/*
 * Delivers the record, message and body-level success field of a response to apiResult.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> favtLocationsSuccessWithRecord(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    // The cast to T is unchecked, and a null body makes all three arguments null.
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}
