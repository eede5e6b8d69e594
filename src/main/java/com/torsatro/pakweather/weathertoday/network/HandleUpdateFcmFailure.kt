/*
 * Forwards the response's HTTP status message and code to apiResult's error callback.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal fun <T> handleUpdateFcmFailure(apiResult: BaseRepository.ApiResult<T>, response: Response<*>) {
    apiResult.onError(response.message(), response.code())
}
