package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

class LoginBodySuccess(private val resp: Response<*>, private val apiResult: BaseRepository.ApiResult) {
    fun invoke() {
        apiResult.onSuccess((resp.body() as BaseResponse<Any>?)?.record, (resp.body() as BaseResponse<Any>?)?.msg, (resp.body() as BaseResponse<Any>?)?.success)
    }
}
