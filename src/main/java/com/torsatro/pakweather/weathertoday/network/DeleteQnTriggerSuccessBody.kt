/*
 * Delivers a response to ApiResult.onSuccess, taking the record, msg and success flag all from the
 * body cast to BaseResponse.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult
import retrofit2.Response

class DeleteQnTriggerSuccessBody<T>(
    private val resp: Response<*>,
    private val apiResult: ApiResult<T>
) {
    operator fun invoke() {
        apiResult.onSuccess(
            (resp.body() as BaseResponse<*>?)?.record as T?,
            (resp.body() as BaseResponse<*>?)?.msg,
            (resp.body() as BaseResponse<*>?)?.success
        )
    }
}
