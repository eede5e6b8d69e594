/*
 * Passes the response's status message and status code to ApiResult.onError and never reads the
 * response body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult
import retrofit2.Response

class DeleteQnTriggerHttpErrorAlt<T>(
    private val apiResult: ApiResult<T>,
    private val resp: Response<*>
) {
    operator fun invoke() {
        apiResult.onError(
            resp.message(),
            resp.code()
        )
    }
}
