/*
 * Passes the response's HTTP status message and code unchanged to onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> reportProfessionsTimeout(
    apiResult: BaseRepository.ApiResult<T>,
    response: Response<*>
) {
    apiResult.onError(response.message(), response.code())
}
