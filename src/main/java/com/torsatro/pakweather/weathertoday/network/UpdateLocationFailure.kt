/*
 * Passes a failed response's status message and code to onError on the calling thread.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

internal fun <T> reportLocationFailure(
    apiResult: BaseRepository.ApiResult<T>,
    resp: Response<*>
)
{
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
