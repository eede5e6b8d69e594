package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Reports a timed-out response to [apiResult] with its message and code.
 */
fun <T> handleQnTriggersTimeout(
    apiResult: BaseRepository.ApiResult<T>,
    resp: Response<*>
) {
    // Only the HTTP status message and code reach apiResult; the error body is not read.
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
