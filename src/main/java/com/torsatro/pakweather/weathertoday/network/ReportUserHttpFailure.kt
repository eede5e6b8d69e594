/*
 * Forwards a failed HTTP response to apiResult.onError, with its status message and code.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> reportUserHttpFailure(
    apiResult: BaseRepository.ApiResult<T>,
    resp: Response<*>
) {
    apiResult.onError(resp.message(), resp.code())
}
