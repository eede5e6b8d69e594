/*
 * Passes the BaseResponse body's record, success flag and message to apiResult. If the body is
 * null, all three are passed as null.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> handleRecordSuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    val data = (resp.body() as BaseResponse<*>?)?.record
    val success = (resp.body() as BaseResponse<*>?)?.success
    val msg = (resp.body() as BaseResponse<*>?)?.msg
    apiResult.onSuccess(data as T?, msg, success)
}
