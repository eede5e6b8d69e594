/*
 * Reports success through ApiResult.onSuccess with the body's record and msg, but takes the flag
 * from the HTTP status, not the body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult
import retrofit2.Response

class DeleteQnTriggerSuccessFlag<T>(
    private val resp: Response<*>,
    private val apiResult: ApiResult<T>
) {
    operator fun invoke() {
        apiResult.onSuccess(
            (resp.body() as BaseResponse<*>?)?.record as T?,
            (resp.body() as BaseResponse<*>?)?.msg,
            resp.isSuccessful
        )
    }
}
