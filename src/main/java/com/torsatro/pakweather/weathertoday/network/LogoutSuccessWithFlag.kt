/*
 * Sends the record and msg of the BaseResponse body to call.onSuccess, with success taken from the
 * HTTP status being 2xx.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

fun <T> logoutSuccessWithFlag(
    response: Response<*>,
    call: BaseRepository.ApiResult<T>
) = call.onSuccess((response.body() as BaseResponse<*>?)?.record as T?,
    (response.body() as BaseResponse<*>?)?.msg, response.isSuccessful)
