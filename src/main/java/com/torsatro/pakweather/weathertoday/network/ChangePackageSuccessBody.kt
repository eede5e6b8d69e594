/*
 * Passes a response's record, message and success flag to onSuccess, casting the record to T
 * unchecked; if the body is null, all three arguments are null.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Call this function when api returns successfully.
 */
fun <T> changePackageSuccessBody(
    resp: Response<out BaseResponse<*>>,
    apiResult: BaseRepository.ApiResult<T>
) {
    val r: Any? = resp.body()?.record
    val successBody = resp.body()?.success
    val msg = resp.body()?.msg
    apiResult.onSuccess(r as T?, msg, successBody)
}
