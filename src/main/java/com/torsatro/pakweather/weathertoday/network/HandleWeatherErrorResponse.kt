/*
 * Forwards a failed response's HTTP status message and code to apiResult.onError, exactly as
 * handleWeatherError does.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult

import retrofit2.Response

fun handleWeatherErrorResponse(apiResult: ApiResult<Any?>, resp: Response<BaseResponse<Any?>?>) {

    apiResult.onError(resp.message(), resp.code())
}
