/*
 * Passes a response's HTTP status message and code to onError without reading its body, and calls
 * back on the caller's thread.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal fun <T> deleteResponseError(
    resp: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
