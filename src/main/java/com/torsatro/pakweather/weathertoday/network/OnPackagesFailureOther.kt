package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun onPackagesFailureOther(apiResult: BaseRepository.ApiResult, resp: Response<*>) {

    // Reports the same status text and code as onPackagesFailure.
    apiResult.onError(resp.message(), resp.code())
}
