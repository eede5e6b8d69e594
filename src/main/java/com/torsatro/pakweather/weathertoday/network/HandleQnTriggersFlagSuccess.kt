package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Passes the record and message of the response body to [apiResult], using the HTTP
 * success state of the response as the success flag.
 */
fun <T> handleQnTriggersFlagSuccess(
    resp: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    // The success flag comes from the HTTP status (200 to 299), not from the body, so it can be
    // true when the body is null.
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        resp.isSuccessful
    )
}
