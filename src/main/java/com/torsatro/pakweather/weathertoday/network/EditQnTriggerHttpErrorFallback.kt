/*
 * Makes the same error report as EditQnTriggerHttpError, passing the response's message and code
 * to onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

class EditQnTriggerHttpErrorFallback<T>(
    private val apiResult: BaseRepository.ApiResult<T>,
    private val resp: Response<*>
) {
    operator fun invoke() {
        apiResult.onError(resp.message(), resp.code())
    }
}
