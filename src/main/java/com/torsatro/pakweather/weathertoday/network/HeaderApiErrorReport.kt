package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

class HeaderApiErrorReport(
    private val apiResult: BaseRepository.ApiResult,
    private val resp: Response<*>,
) {
    suspend operator fun invoke() {
        // Reports the HTTP status message and code; the response body is not read.
        val msg: String = resp.message()
        apiResult.onError(msg, resp.code())
    }
}
