package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Reports the HTTP status message and code unchanged.
 */
fun verifyOtpOnError(apiResult: BaseRepository.ApiResult, resp: Response<*>) {
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
