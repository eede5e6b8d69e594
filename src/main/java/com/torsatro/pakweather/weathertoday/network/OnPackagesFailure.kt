package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun onPackagesFailure(apiResult: BaseRepository.ApiResult, resp: Response<*>) {
    // Passes the HTTP status text and code, not any message from the body.
    apiResult.onError(resp.message(), resp.code())
}
