package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

suspend fun notifyAppUpdateErrorResponse(resp: Response<*>, apiResult: BaseRepository.ApiResult) {
    // Reports exactly the same values as notifyAppUpdateError.
    apiResult.onError(resp.message(), resp.code())
}
