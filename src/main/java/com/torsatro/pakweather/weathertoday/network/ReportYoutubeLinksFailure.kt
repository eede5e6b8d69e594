package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Forwards the HTTP status message and code to onError.
 */
fun <T> reportYoutubeLinksFailure(callback: BaseRepository.ApiResult<T>, resp: Response<*>) {
    callback.onError(resp.message(), resp.code())
}
