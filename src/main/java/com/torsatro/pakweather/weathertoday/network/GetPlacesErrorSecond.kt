/*
 * Forwards a failed response's HTTP status message and code to apiResult.onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

class GetPlacesErrorSecond<T> (private val apiResult: BaseRepository.ApiResult<T>, private val resp:Response<*>) {

    operator fun invoke() {
        apiResult.onError(resp.message(), resp.code())
    }
}
