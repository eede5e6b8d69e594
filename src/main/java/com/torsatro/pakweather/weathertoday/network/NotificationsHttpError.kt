/*
 * Reports a failed response to ApiResult.onError with its HTTP status message and code.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal fun <T> notificationsHttpError(
    apiResult: BaseRepository.ApiResult<T>,
    resp: Response<*>
) {
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
