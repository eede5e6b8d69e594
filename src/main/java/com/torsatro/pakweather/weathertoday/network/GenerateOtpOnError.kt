package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun generateOtpOnError(apiResult: BaseRepository.ApiResult, resp: Response<*>) {
  // Forwards the HTTP reason phrase and status code unchanged.
  apiResult.onError(resp.message(), resp.code())
}
