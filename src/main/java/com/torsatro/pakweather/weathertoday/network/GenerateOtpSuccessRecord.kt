/*
 * Gives onSuccess the body's record and msg, flagged by the body's own success field rather than
 * the HTTP status; a null body yields three nulls.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> generateOtpSuccessRecord(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
  apiResult.onSuccess(
    (resp.body() as BaseResponse<*>?)?.record as T?,
    (resp.body() as BaseResponse<*>?)?.msg,
    (resp.body() as BaseResponse<*>?)?.success
  )
}
