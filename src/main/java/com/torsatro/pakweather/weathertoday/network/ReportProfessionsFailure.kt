/*
 * Sends the response's HTTP status message and code to onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> reportProfessionsFailure(
    apiResult: BaseRepository.ApiResult<T>,
    response: Response<*>
) {
    apiResult.onError(response.message(), response.code())
}
