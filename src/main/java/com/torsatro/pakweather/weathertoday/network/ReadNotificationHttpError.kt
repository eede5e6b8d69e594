/*
 * When invoked, it forwards the response's HTTP status message and code to the ApiResult's
 * onError.
 */
package com.torsatro.pakweather.weathertoday.network

class ReadNotificationHttpError<T>(private val apiResult: BaseRepository.ApiResult<T>, private val resp: retrofit2.Response<*>){
        operator fun invoke(){
            apiResult.onError(resp.message(), resp.code())
        }
}
