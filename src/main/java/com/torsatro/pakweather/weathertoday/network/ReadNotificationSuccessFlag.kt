/*
 * Calls onSuccess with the body's record and message, taking the success flag from HTTP
 * isSuccessful (true for 2xx) rather than from the body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

class ReadNotificationSuccessFlag<T>(private val resp: retrofit2.Response<*>, private val apiResult: BaseRepository.ApiResult<T>){
        operator fun invoke(){
            apiResult.onSuccess(
                (resp.body() as BaseResponse<*>?)?.record as T?, (resp.body() as BaseResponse<*>?)?.msg, resp.isSuccessful
            )
        }
}
