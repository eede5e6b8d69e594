/*
 * Passes an HTTP response's status message and code to onError, without logging any analytics.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

class EditQnTriggerHttpError<T>(
    private val apiResult: BaseRepository.ApiResult<T>,
    private val resp: Response<*>
) {
    operator fun invoke() {
        apiResult.onError(resp.message(),resp.code())
    }
}
