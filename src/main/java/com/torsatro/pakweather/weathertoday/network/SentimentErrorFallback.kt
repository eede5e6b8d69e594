/*
 * Forwards the HTTP response's status message and code to the error callback.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

class SentimentErrorFallback<T>(private val apiResult: BaseRepository.ApiResult<T>, private val resp: Response<*>) {

    fun execute(){
        apiResult.onError(resp.message(),resp.code())
    }
}
