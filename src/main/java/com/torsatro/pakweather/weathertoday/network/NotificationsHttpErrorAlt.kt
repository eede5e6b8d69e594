/*
 * Same as notificationsHttpError: passes the HTTP status message and code to ApiResult.onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal fun <T> notificationsHttpErrorAlt(
    apiResult: BaseRepository.ApiResult<T>,
    resp: Response<*>
) {
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
