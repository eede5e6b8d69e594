/*
 * Passes the body's record and msg to apiResult.onSuccess, with the HTTP isSuccessful flag as the
 * third argument. A null body turns record and msg into nulls.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

class GetPlacesSuccessWithFlag<T> (private val resp: Response<*>, private val apiResult: BaseRepository.ApiResult<T>) {

    operator fun invoke() {
        apiResult.onSuccess((resp.body() as BaseResponse<*>?)?.record as T?,
            (resp.body() as BaseResponse<*>?)?.msg,
            resp.isSuccessful,
            )
    }
}
