package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Used for 408; reports the HTTP status message and code.
 */
fun reportResponseError(apiResult: BaseRepository.ApiResult, resp: Response<*>) {
    apiResult.onError(resp.message(), resp.code())
}
