/*
 * Forwards a response's HTTP status message and code to the callback's onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

suspend fun <T> notifyAppUpdateError(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onError(resp.message(), resp.code())
}
