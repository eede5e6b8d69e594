/*
 * Forwards a response's HTTP message and status code to ApiResult.onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> verifyOtpOnError(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
