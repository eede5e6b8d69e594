/*
 * Sends the response's HTTP message and code to apiResult.onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal fun <T> handleUpdateFcmTimeout(apiResult: BaseRepository.ApiResult<T>, response: Response<*>) {
    apiResult.onError(response.message(), response.code())
}
