/*
 * Reports an error response to apiResult with its HTTP message and code.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> generateOtpOnError(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
  apiResult.onError(resp.message(), resp.code())
}
