package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Reports a failed response to [apiResult] with its message and code.
 */
fun BaseRepository.handleQnTriggersFailure(
    apiResult: BaseRepository.ApiResult,
    resp: Response<Any>
) {
    // Only the HTTP status message and code reach apiResult; the error body is not read.
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
