/*
 * Works like logoutSuccessWithFlag, but the success flag comes from the body's success field, so a
 * null body yields null for all three.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

fun <T> logoutSuccessWithRecord(
    response: Response<*>,
    call: BaseRepository.ApiResult<T>
) = call.onSuccess((response.body() as BaseResponse<*>?)?.record as T?,
    (response.body() as BaseResponse<*>?)?.msg,
    (response.body() as BaseResponse<*>?)?.success)
