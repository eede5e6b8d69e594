/*
 * Passes a response's record and message to apiResult, taking the success flag from the HTTP
 * status, not the body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> handleFlagSuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    val data = (resp.body() as BaseResponse<*>?)?.record
    val success = resp.isSuccessful
    val msg = (resp.body() as BaseResponse<*>?)?.msg
    apiResult.onSuccess(data as T?, msg, success)
}
