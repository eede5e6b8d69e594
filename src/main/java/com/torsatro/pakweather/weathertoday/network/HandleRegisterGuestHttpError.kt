/*
 * Forwards an HTTP error response's status message and numeric code to the result's error
 * callback.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal suspend fun <T> handleRegisterGuestHttpError(apiResult: BaseRepository.ApiResult<T>, resp : Response<*>) {
    apiResult.onError(message = resp.message(), code = resp.code())
}
