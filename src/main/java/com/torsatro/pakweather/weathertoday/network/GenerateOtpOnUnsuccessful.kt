/*
 * Passes an unsuccessful response's HTTP message and status code to onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> generateOtpOnUnsuccessful(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
  apiResult.onError(resp.message(), resp.code())
}
