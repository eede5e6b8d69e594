package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Same mapping as generateOtpOnError: HTTP reason phrase plus status code.
 */
fun generateOtpOnUnsuccessful(apiResult: BaseRepository.ApiResult, resp: Response<*>) {
  apiResult.onError(resp.message(), resp.code())
}
