package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal fun handleUpdateFcmTimeout(apiResult: BaseRepository.ApiResult, response: Response<*>) {
    // Passes the HTTP status text and code unchanged.
    apiResult.onError(response.message(), response.code())
}
