/*
 * Unwraps a BaseResponse body and passes its record, unchecked-cast to T, with its msg and success
 * fields to onSuccess; a null body yields nulls.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

class SentimentSuccess<T>(private val resp: Response<*>, private val apiResult: BaseRepository.ApiResult<T>) {

    fun execute(){
        apiResult.onSuccess((resp.body() as BaseResponse<*>?)?.record as T?, (resp.body() as BaseResponse<*>?)?.msg,(resp.body() as BaseResponse<*>?)?.success)
    }
}
