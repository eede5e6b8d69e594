/*
 * Works like EditQnTriggerSuccessBody, except that the success flag given to onSuccess is the HTTP
 * isSuccessful check instead of the body's success field.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

class EditQnTriggerSuccessStatus<T>(
    private val resp: Response<BaseResponse<Any>>,
    private val apiResult: BaseRepository.ApiResult<T>
) {
    operator fun invoke() {
        apiResult.onSuccess(resp.body()?.record as T?, resp.body()?.msg, resp.isSuccessful)
    }
}
