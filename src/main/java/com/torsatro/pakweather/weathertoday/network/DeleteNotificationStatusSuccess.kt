/*
 * Works like DeleteNotificationBodySuccess, except that the flag is Retrofit's isSuccessful, which
 * is true for any 2xx code, instead of the body's success field.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

@Suppress("unused")
public class DeleteNotificationStatusSuccess<T> constructor(
    private val resp: Response<*>,
    private val apiResult: BaseRepository.ApiResult<T>
    ){
    operator fun invoke() {
        apiResult.onSuccess(
            ((resp.body() as? BaseResponse<*>)?.record) as T?, ((resp.body() as? BaseResponse<*>)?.msg),
            (resp.isSuccessful)
        )
    }
}
