/*
 * Unwraps a BaseResponse body into onSuccess as record, message and success flag; a null body
 * yields null for all three.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal fun <T> reportLocationRecord(
    resp: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
)
{
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}
