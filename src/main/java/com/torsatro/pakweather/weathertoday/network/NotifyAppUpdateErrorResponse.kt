/*
 * Reports a response's status message and code through onError, just as notifyAppUpdateError does.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

suspend fun <T> notifyAppUpdateErrorResponse(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onError(resp.message(), resp.code())
}
