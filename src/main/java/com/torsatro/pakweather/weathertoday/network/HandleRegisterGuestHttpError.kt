package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Reports the HTTP status line message and code, not any body content.
 */
internal suspend fun handleRegisterGuestHttpError(apiResult: BaseRepository.ApiResult, resp : Response<*>) {
    apiResult.onError(message = resp.message(), code = resp.code())
}
