/*
 * Passes the body's record (cast to T), its message and the body's own success flag to onSuccess.
 * Each of these is null when the body is null.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

class EditQnTriggerSuccessBody<T>(
    private val resp: Response<BaseResponse<Any>>,
    private val apiResult: BaseRepository.ApiResult<T>
) {
    operator fun invoke() {
        apiResult.onSuccess(resp.body()?.record as T?, resp.body()?.msg, resp.body()?.success)
    }
}
