/*
 * Passes the body's record, msg and success fields to apiResult.onSuccess, unlike the flag
 * variant, which uses HTTP status. A null body makes all three null.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

class GetPlacesSuccessWithRecord<T> (private val resp: Response<*>, private val apiResult: BaseRepository.ApiResult<T>) {

    operator fun invoke() {
        apiResult.onSuccess((resp.body() as BaseResponse<*>?)?.record as T?,
                (resp.body() as BaseResponse<*>?)?.msg,
                (resp.body() as BaseResponse<*>?)?.success,
            )
    }
}
