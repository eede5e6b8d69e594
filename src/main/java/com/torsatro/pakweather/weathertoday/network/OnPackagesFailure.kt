/*
 * Passes an HTTP failure's status message and code to the error callback.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> onPackagesFailure(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
    apiResult.onError(resp.message(), resp.code())
}
