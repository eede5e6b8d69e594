/*
 * Same as deleteFavLocationError: passes the response's message and code to onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal fun <T> deleteFavLocationErrorCopy(
    apiResult: BaseRepository.ApiResult<T>,
    response: Response<*>
) {
    apiResult.onError(response.message(),response.code())
}
