/*
 * Unwraps a BaseResponse body and passes its record, message and success flag to onSuccess.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal fun <T> deleteFavLocationSuccess(
    response: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    val response1 = response.body() as BaseResponse<*>?
    val record = response1?.record
    val success = response1?.success
    val msg = response1?.msg
    // The cast to T is unchecked, so a wrong record type fails later at the caller; a null body
    // yields three nulls.
    apiResult.onSuccess(record as T?, msg, success)
}
