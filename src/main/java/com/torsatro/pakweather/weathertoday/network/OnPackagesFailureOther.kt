/*
 * Reports a packages HTTP failure through onError with its message and code.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> onPackagesFailureOther(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {

    apiResult.onError(resp.message(), resp.code())
}
