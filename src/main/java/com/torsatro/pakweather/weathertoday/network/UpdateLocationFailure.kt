package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Same behaviour as reportLocationError, with the parameters in the same order.
 */
private fun reportLocationFailure(
    apiResult: BaseRepository.ApiResult,
    resp: Response<*>
)
{
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
