package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Reports a failed response to [apiResult] with its message and code.
 */
fun <T> handleQnTriggersFailure(
    apiResult: BaseRepository.ApiResult<T>,
    resp: Response<*>
) {
    // Only the HTTP status message and code reach apiResult; the error body is not read.
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
