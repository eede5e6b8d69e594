/*
 * Passes a failed response's status message and HTTP code to the error callback of apiResult.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> favtLocationsErrorMessage(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
    apiResult.onError(resp.message(), resp.code())
}
