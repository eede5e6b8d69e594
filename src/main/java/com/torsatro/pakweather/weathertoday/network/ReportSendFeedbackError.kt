/*
 * Reports a failed response to the callback with its HTTP status message and code.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

fun <T> reportSendFeedbackError(
    apiResult: BaseRepository.ApiResult<T>, resp: Response<*>
) {
    apiResult.onError(resp.message(), resp.code())
}
