/*
 * Delivers the body's record and msg like the plain success handler, but takes the success flag
 * from the HTTP status being 2xx rather than from the body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal suspend fun <T> handleRegisterGuestSuccessFlag(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onSuccess(
        data = (resp.body() as BaseResponse<*>?)?.record as T?,
        message = (resp.body() as BaseResponse<*>?)?.msg,
        success = resp.isSuccessful
    )
}
