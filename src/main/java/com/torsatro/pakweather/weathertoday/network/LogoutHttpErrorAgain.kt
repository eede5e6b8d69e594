package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Same mapping as logoutHttpError, used on the later attempt.
 */
fun logoutHttpErrorAgain(
    call: BaseRepository.ApiResult,
    response: Response<*>
) = call.onError(response.message(), response.code())
