/*
 * Passes the response's HTTP status message and code to onError, the same behaviour as
 * ReadNotificationHttpError.
 */
package com.torsatro.pakweather.weathertoday.network

class ReadNotificationHttpErrorFallback<T>(private val apiResult: BaseRepository.ApiResult<T>, private val resp: retrofit2.Response<*>){
        operator fun invoke(){
            apiResult.onError(resp.message(), resp.code())
        }
}
