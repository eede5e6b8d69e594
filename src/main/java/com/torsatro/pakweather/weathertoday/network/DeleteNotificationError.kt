/*
 * Reports a failed response to an ApiResult using its HTTP status message and code.
 */
package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

public class DeleteNotificationError<T> constructor(
    private val apiResult: BaseRepository.ApiResult<T>,
    private val resp: Response<*>) {
    operator fun invoke() {

        apiResult.onError(resp.message(), resp.code())
    }
}
