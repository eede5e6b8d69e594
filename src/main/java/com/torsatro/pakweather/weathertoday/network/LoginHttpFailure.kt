package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

class LoginHttpFailure(private val apiResult: BaseRepository.ApiResult, private val resp: Response<*>) {
    fun invoke() {
        apiResult.onError(resp.message(), resp.code())
    }
}
