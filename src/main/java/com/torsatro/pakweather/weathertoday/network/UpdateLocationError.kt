package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Reports the HTTP status message and code; the body is ignored.
 */
private fun reportLocationError(
    apiResult: BaseRepository.ApiResult,
    resp: Response<*>
)
{
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
