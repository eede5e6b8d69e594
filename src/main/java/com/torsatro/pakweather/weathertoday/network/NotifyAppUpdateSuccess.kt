/*
 * Passes the record, msg and success fields of a BaseResponse body to onSuccess; a null body
 * yields null for all three.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

suspend fun <T> notifyAppUpdateSuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onSuccess(
        data = (resp.body() as BaseResponse<*>?)?.record as T?,
        message = (resp.body() as BaseResponse<*>?)?.msg,
        success = (resp.body() as BaseResponse<*>?)?.success
    )
}
