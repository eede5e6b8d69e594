package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Does the same as verifyOtpOnError.
 */
fun verifyOtpOnErrorAlt(apiResult: BaseRepository.ApiResult, resp: Response<*>) {
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
