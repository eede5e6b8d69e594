/*
 * Passes the body's record, cast unchecked to T, and its msg to apiResult, with the HTTP
 * isSuccessful flag rather than the body's own success field.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

fun <T> editUserSuccess(
    resp: retrofit2.Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        resp.isSuccessful
    )
}
