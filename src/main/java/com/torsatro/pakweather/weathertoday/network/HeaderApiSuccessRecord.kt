/*
 * Does the same unwrapping as HeaderApiSuccessFlag, except that the success flag comes from the
 * body's success field.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

class HeaderApiSuccessRecord<T>(
    private val resp: Response<*>,
    private val apiResult: BaseRepository.ApiResult<T>
) {
    suspend operator fun invoke() {
        val res: Any? = (resp.body() as BaseResponse<*>?)?.record

        // A null body makes all three arguments null, including the success flag.
        apiResult.onSuccess(
            res as T?,
            (resp.body() as BaseResponse<*>?)?.msg,
            (resp.body() as BaseResponse<*>?)?.success
        )
    }
}
