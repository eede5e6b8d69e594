/*
 * Reports a failed response by passing its message and status code to onError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

class SentimentErrorResponse<T>(private val apiResult: BaseRepository.ApiResult<T>, private val resp: Response<*>) {

    fun execute(){
        apiResult.onError(resp.message(),resp.code())
    }
}
