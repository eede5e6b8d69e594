/*
 * Like deleteFavLocationSuccess, but the success flag comes from the HTTP status rather than the
 * body.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal fun <T> deleteFavLocationSuccessStatus(
    response: Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    val response1 = response.body() as BaseResponse<*>?
    val record = response1?.record
    // True for any 200–299 code, even if the body reports failure.
    val success = response.isSuccessful
    val msg = response1?.msg
    apiResult.onSuccess(record as T?, msg, success)
}
