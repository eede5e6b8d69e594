/*
 * Passes the response's HTTP message and status code to apiResult.onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> reportResponseFailure(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
    apiResult.onError(resp.message(), resp.code())
}
