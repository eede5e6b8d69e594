/*
 * Reports a response as a success by unwrapping its BaseResponse body into the record, message and
 * success flag given to onSuccess. A null body passes nulls for all three.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal fun <T> deleteResponseWithBody(
    resp: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg, (resp.body() as BaseResponse<*>?)?.success
    )
}
