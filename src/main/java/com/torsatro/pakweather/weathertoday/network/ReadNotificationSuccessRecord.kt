/*
 * Calls onSuccess with record, message and success all read from the BaseResponse body. A null
 * body yields three nulls, and the cast of record to T is unchecked.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

class ReadNotificationSuccessRecord<T>(private val resp: retrofit2.Response<*>, private val apiResult: BaseRepository.ApiResult<T>){
        operator fun invoke(){
            apiResult.onSuccess(
                (resp.body() as BaseResponse<*>?)?.record as T?,
                (resp.body() as BaseResponse<*>?)?.msg,
                (resp.body() as BaseResponse<*>?)?.success
            )
        }
}
