package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun BaseRepository.reportUserHttpError(
    apiResult: BaseRepository.ApiResult,
    resp: Response<*>
) {

    // Passes the HTTP status text and code on unchanged.
    apiResult.onError(resp.message(), resp.code())
}
