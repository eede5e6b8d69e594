/*
 * Unwraps a BaseResponse body and passes its record and msg to onSuccess, with the HTTP
 * isSuccessful flag standing in for the body's own success field.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

class HeaderApiSuccessFlag<T>(
    private val resp: Response<*>,
    private val apiResult: BaseRepository.ApiResult<T>
) {
    suspend operator fun invoke() {
        // A null body gives a null record and msg, but a non-null body that is not a BaseResponse
        // throws ClassCastException.
        val res: Any? = (resp.body() as BaseResponse<*>?)?.record
        apiResult.onSuccess(
            res as T?,
            (resp.body() as BaseResponse<*>?)?.msg,
            resp.isSuccessful
        )
    }
}
