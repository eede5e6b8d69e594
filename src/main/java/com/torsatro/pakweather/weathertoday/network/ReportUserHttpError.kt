/*
 * Passes an HTTP error response to apiResult as an error, with the response's status message and
 * code.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> reportUserHttpError(
    apiResult: BaseRepository.ApiResult<T>,
    resp: Response<*>
) {

    apiResult.onError(resp.message(), resp.code())
}
