package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Reports the HTTP success flag instead of the body's success field.
 */
internal suspend fun handleRegisterGuestSuccessFlag(resp: Response<*>, apiResult: BaseRepository.ApiResult) {
    apiResult.onSuccess(
        record = (resp.body() as BaseResponse<*>?)?.record,
        message = (resp.body() as BaseResponse<*>?)?.msg,
        status = resp.isSuccessful
    )
}
