package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Passes the record, message and success flag of the response body to [apiResult].
 */
fun <T> handleQnTriggersRecordSuccess(
    resp: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    // A body that is null or not a BaseResponse yields null for all three values, including the
    // success flag.
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}
