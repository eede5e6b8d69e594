/*
 * Reports a response to an ApiResult as a success, passing the body's record, msg and success
 * fields.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

public class DeleteNotificationBodySuccess<T> constructor(
    private val resp: Response<*>,
    private val apiResult: BaseRepository.ApiResult<T>
    ){
    operator fun invoke() {
        // If the body is null or not a BaseResponse, all three are null; the cast to T is
        // unchecked.
        apiResult.onSuccess(
            ((resp.body() as? BaseResponse<*>)?.record) as T?, ((resp.body() as? BaseResponse<*>)?.msg),
            ((resp.body() as? BaseResponse<*>)?.success)
        )
    }
}
