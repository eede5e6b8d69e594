package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

/**
 * The third value is the HTTP success flag, not the body's own success field.
 */
fun deliverProfessionsSuccessful(
    response: Response<BaseResponse<*>>,
    apiResult: BaseRepository.ApiResult<Any>
) {
    apiResult.onSuccess(
        response.body()?.record,
        response.body()?.msg,
        response.isSuccessful
    )
}
