/*
 * Calls onSuccess with the body's record and message, but takes the success flag from the HTTP
 * status via isSuccessful.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> handleYoutubeLinksStatus(resp: Response<*>, callback: BaseRepository.ApiResult<T>) {
    callback.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        resp.isSuccessful
    )
}
