package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult

import retrofit2.Response

/**
 * Unlike the body variant, success here is the HTTP flag, true for any 2xx code.
 */
fun handleWeatherStatusSuccess(resp: Response<BaseResponse<Any?>?>,
                        apiResult: ApiResult<Any?>) {

    apiResult.onSuccess(
        /*reports the HTTP success flag instead of the body's success field*/
        resp.body()?.record, resp.body()?.msg, resp.isSuccessful
    )
}
