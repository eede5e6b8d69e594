/*
 * Hands a finished Retrofit response to an ApiResult with the BaseResponse record and msg, taking
 * success from HTTP isSuccessful instead of the body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal class CreateQnTriggerStatusResult<T>(private val resp: Response<*>,
                                           private val apiResult: BaseRepository.ApiResult<T>) {
    operator fun invoke() {
        apiResult.onSuccess((resp.body() as BaseResponse<*>?)?.record as T?, (resp.body() as BaseResponse<*>?)?.msg, resp.isSuccessful)
    }
}
