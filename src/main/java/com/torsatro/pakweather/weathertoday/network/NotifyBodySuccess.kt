/*
 * Passes a reply's BaseResponse record, message and the body's own success flag to onSuccess; a
 * null body gives three nulls.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal fun <T> notifyBodySuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onSuccess((resp.body() as BaseResponse<*>?)?.record as T?, (resp.body() as BaseResponse<*>?)?.msg,  (resp.body() as BaseResponse<*>?)?.success)

}
