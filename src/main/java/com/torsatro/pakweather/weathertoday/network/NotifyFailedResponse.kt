/*
 * Passes the reply's HTTP status message and code to onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal fun <T> notifyFailedResponse(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
    apiResult.onError(resp.message(), resp.code())
}
