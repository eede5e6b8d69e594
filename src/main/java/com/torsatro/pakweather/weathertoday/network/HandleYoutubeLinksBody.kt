/*
 * Passes the record, message and success flag from a BaseResponse body to onSuccess; a null body
 * gives three nulls.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

fun <T> handleYoutubeLinksBody(resp: Response<*>, callback: BaseRepository.ApiResult<T>) {
    callback.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}
