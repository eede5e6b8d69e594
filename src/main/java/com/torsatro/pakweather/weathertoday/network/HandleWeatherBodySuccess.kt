/*
 * Passes the body's record, msg and success fields to apiResult.onSuccess; a null body makes all
 * three arguments null.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult

import retrofit2.Response

fun handleWeatherBodySuccess(resp: Response<BaseResponse<Any?>?>,
                      apiResult: ApiResult<Any?>) {

    apiResult.onSuccess(
        resp.body()?.record, resp.body()?.msg, resp.body()?.success
    )
}
