/*
 * Reports the message and code of response to call.onError, the same as logoutHttpError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> logoutHttpErrorAgain(
    call: BaseRepository.ApiResult<T>,
    response: Response<*>
) = call.onError(response.message(), response.code())
