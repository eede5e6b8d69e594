/*
 * Passes the HTTP status message and code of response to call.onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> logoutHttpError(
    call: BaseRepository.ApiResult<T>,
    response: Response<*>
) = call.onError(response.message(), response.code())
