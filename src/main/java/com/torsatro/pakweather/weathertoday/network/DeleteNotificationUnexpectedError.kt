/*
 * Reports a response to an ApiResult as an error with its HTTP status message and code, the same
 * as DeleteNotificationError.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

@Suppress("unused")
public class DeleteNotificationUnexpectedError<T> constructor(
    private val apiResult: BaseRepository.ApiResult<T>,
    private val resp: Response<*>) {
    operator fun invoke() {

        apiResult.onError(resp.message(), resp.code())
    }
}
