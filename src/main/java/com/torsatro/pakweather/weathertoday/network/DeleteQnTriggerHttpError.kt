/*
 * Forwards an error response to ApiResult.onError, using the response's status message as text and
 * its status code as code.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult
import retrofit2.Response

class DeleteQnTriggerHttpError<T>(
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
