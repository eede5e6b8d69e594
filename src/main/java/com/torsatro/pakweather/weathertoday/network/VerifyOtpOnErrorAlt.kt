/*
 * Reports a response to ApiResult.onError with its HTTP message and status code.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> verifyOtpOnErrorAlt(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
