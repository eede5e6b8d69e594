package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Passes the record, message and success flag of the response body to [apiResult].
 */
fun BaseRepository.handleQnTriggersRecordSuccess(
    resp: Response<Any>,
    apiResult: BaseRepository.ApiResult
) {
    // A body that is null or not a BaseResponse yields null for all three values, including the
    // success flag.
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}
