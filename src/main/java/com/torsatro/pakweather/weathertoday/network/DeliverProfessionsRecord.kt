package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

/**
 * Passes body fields through; a missing body gives nulls for all three values.
 */
fun deliverProfessionsRecord(
    response: Response<BaseResponse<*>>,
    apiResult: BaseRepository.ApiResult<Any>
) {
    apiResult.onSuccess(
        response.body()?.record,
        response.body()?.msg,
        response.body()?.success
    )
}
