/*
 * Gives onSuccess the body's record and msg, flagged by Retrofit's isSuccessful (status 200–299);
 * a null body yields null record and msg.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> generateOtpSuccessFlag(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
  apiResult.onSuccess(
    (resp.body() as BaseResponse<*>?)?.record as T?,
    (resp.body() as BaseResponse<*>?)?.msg, resp.isSuccessful
  )
}
