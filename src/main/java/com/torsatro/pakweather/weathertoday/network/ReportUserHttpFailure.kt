package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun BaseRepository.reportUserHttpFailure(
    apiResult: BaseRepository.ApiResult,
    resp: Response<*>
) {
    // Same mapping as the error reporter: status text and code.
    apiResult.onError(resp.message(), resp.code())
}
