/*
 * Passes a failed response's HTTP status message and code to the ApiResult error callback, without
 * reading its body.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

class HeaderApiErrorReport<T>(
    private val apiResult: BaseRepository.ApiResult<T>,
    private val resp: Response<*>,
) {
    suspend operator fun invoke() {
        val msg: String = resp.message()
        apiResult.onError(msg, resp.code())
    }
}
