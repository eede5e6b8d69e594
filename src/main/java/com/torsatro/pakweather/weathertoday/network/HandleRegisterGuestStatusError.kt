/*
 * Passes a response's status message and numeric code to the result's error callback, exactly as
 * the HTTP error handler does.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal suspend fun <T> handleRegisterGuestStatusError(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
    apiResult.onError(message = resp.message(), code = resp.code())
}
