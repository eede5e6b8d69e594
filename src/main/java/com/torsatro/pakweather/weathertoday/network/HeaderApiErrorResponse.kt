/*
 * Sends the HTTP status message and code of a failed response to onError, exactly as
 * HeaderApiErrorReport does.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

class HeaderApiErrorResponse<T>(
    private val apiResult: BaseRepository.ApiResult<T>,
    private val resp: Response<*>,
) {
    suspend operator fun invoke() {
        val msg: String = resp.message()
        apiResult.onError(msg, resp.code())
    }
}
