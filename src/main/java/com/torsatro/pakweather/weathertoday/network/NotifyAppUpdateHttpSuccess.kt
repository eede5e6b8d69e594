/*
 * Passes the record and msg of a BaseResponse body to onSuccess, taking the success flag from the
 * HTTP status rather than from the body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

suspend fun <T> notifyAppUpdateHttpSuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onSuccess(
        data = (resp.body() as BaseResponse<*>?)?.record as T?,
        message = (resp.body() as BaseResponse<*>?)?.msg,
        success = resp.isSuccessful
    )
}
