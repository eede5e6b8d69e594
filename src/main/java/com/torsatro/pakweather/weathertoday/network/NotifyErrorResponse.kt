package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Passes the HTTP status message and code on unchanged.
 */
internal fun notifyErrorResponse(apiResult: BaseRepository.ApiResult, resp: Response<*>) {
    apiResult.onError(resp.message(), resp.code())
}
