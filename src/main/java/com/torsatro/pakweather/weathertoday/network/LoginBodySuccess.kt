/*
 * Reports a response to the callback's onSuccess using the record, message and success flag read
 * from its body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

class LoginBodySuccess<T>(private val resp: Response<*>, private val apiResult: BaseRepository.ApiResult<T>) {
    fun invoke() {
        // A null body passes three nulls.
        apiResult.onSuccess((resp.body() as BaseResponse<Any>?)?.record as T?, (resp.body() as BaseResponse<Any>?)?.msg, (resp.body() as BaseResponse<Any>?)?.success)
    }
}
