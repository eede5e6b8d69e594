package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Used for every status other than 200, 201, 401 and 408.
 */
fun reportResponseFailure(apiResult: BaseRepository.ApiResult, resp: Response<*>) {
    apiResult.onError(resp.message(), resp.code())
}
