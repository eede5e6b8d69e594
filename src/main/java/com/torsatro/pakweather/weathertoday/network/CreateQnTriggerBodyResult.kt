/*
 * Hands a finished Retrofit response to an ApiResult: the BaseResponse record, msg and the body's
 * own success flag, all null when the body is null.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal class CreateQnTriggerBodyResult<T>(
    private val resp: Response<*>,
    private val apiResult: BaseRepository.ApiResult<T>
) {
    operator fun invoke() {
        apiResult.onSuccess((resp.body() as BaseResponse<*>?)?.record as T?, (resp.body() as BaseResponse<*>?)?.msg, (resp.body() as BaseResponse<*>?)?.success)
    }
}
