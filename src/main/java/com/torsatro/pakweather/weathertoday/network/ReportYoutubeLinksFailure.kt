package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun BaseRepository.reportYoutubeLinksFailure(callback: BaseRepository.ApiResult, resp: Response<*>) {
    // Forwards the same message and code as reportYoutubeLinksError.
    callback.onError(resp.message(), resp.code())
}
