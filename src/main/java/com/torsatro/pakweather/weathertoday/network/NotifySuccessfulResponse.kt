/*
 * Passes a reply's BaseResponse record and message to onSuccess, using Retrofit's isSuccessful
 * check in place of the body's success flag.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal fun <T> notifySuccessfulResponse(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    apiResult.onSuccess((resp.body() as BaseResponse<*>?)?.record as T?, (resp.body() as BaseResponse<*>?)?.msg, resp.isSuccessful)
}
