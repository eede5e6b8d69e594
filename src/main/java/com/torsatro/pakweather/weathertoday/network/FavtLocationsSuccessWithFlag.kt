/*
 * Delivers the response body's record and message to apiResult, with the HTTP success flag as the
 * third value.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> favtLocationsSuccessWithFlag(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    // isSuccessful is true for any 2xx status code, even if the body reports failure.
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        resp.isSuccessful
    )
}
