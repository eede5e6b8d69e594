/*
 * Reports a failed HTTP response to onError using its status message and numeric code.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

class LoginHttpFailure<T>(private val apiResult: BaseRepository.ApiResult<T>, private val resp: Response<*>) {
    fun invoke() {
        apiResult.onError(resp.message(), resp.code())
    }
}
