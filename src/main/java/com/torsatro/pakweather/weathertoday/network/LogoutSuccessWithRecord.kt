package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

/**
 * The success flag comes from the body, so a missing body reports null for all three.
 */
fun logoutSuccessWithRecord(
    response: Response<*>,
    call: BaseRepository.ApiResult
) = call.onSuccess((response.body() as BaseResponse<*>?)?.record,
    (response.body() as BaseResponse<*>?)?.msg,
    (response.body() as BaseResponse<*>?)?.success)
