/*
 * Like editUserSuccess, but the third argument is the body's success field, so record, msg and
 * success are all null when there is no body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

fun <T> editUserSuccessWithBody(
    resp: retrofit2.Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}
