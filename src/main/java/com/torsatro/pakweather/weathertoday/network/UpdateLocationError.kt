/*
 * Forwards a failed response's HTTP status message and code to the ApiResult error callback.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal fun <T> reportLocationError(
    apiResult: BaseRepository.ApiResult<T>,
    resp: Response<*>
)
{
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
