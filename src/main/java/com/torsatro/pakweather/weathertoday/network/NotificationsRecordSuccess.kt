/*
 * Reports a response to ApiResult.onSuccess with the BaseResponse body's record, msg and success
 * field, all null when the body is another type.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

internal fun <T> notificationsRecordSuccess(
    resp: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {

    apiResult.onSuccess(
        (resp.body() as? BaseResponse<*>)?.record as T?,
        (resp.body() as? BaseResponse<*>)?.msg,
        (resp.body() as? BaseResponse<*>)?.success
    )
}
