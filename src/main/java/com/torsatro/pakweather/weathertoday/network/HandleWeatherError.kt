/*
 * Reports a failed response to apiResult.onError with its HTTP status message and code, without
 * reading the body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult

import retrofit2.Response

fun handleWeatherError(apiResult: ApiResult<Any?>, resp: Response<BaseResponse<Any?>?>) {

    apiResult.onError(resp.message(), resp.code())
}
