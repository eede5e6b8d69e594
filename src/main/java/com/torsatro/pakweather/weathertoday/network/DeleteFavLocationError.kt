/*
 * Forwards a failed response's HTTP message and status code to onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal fun <T> deleteFavLocationError(
    apiResult: BaseRepository.ApiResult<T>,
    response: Response<*>
) {
    apiResult.onError(response.message(),response.code())
}
