/*
 * Hands the body's record, msg and success fields to onSuccess.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> sendFeedbackWithRecord(
    resp: Response<*>, apiResult: BaseRepository.ApiResult<T>
) {
    // If the body is null, all three arguments are null, and the record is cast to T without a
    // check.
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}
