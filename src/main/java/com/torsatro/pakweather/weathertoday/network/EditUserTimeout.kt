/*
 * Reports a response to apiResult as an error with its HTTP message and status code.
 */
package com.torsatro.pakweather.weathertoday.network

fun <T> editUserTimeout(
    apiResult: BaseRepository.ApiResult<T>,
    resp: retrofit2.Response<*>
) {
    apiResult.onError(resp.message(), resp.code())
}
