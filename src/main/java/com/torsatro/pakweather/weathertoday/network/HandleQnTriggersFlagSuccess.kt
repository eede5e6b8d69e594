package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Passes the record and message of the response body to [apiResult], using the HTTP
 * success state of the response as the success flag.
 */
fun BaseRepository.handleQnTriggersFlagSuccess(
    resp: Response<Any>,
    apiResult: BaseRepository.ApiResult
) {
    // The success flag comes from the HTTP status (200 to 299), not from the body, so it can be
    // true when the body is null.
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record,
        (resp.body() as BaseResponse<*>?)?.msg,
        resp.isSuccessful
    )
}
