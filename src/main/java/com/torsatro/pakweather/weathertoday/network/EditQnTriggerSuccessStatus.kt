package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Reports success using the HTTP status instead of the body's flag, so a 2xx counts as true.
 */
class EditQnTriggerSuccessStatus(
    private val resp: Response<BaseResponse<Any>>,
    private val apiResult: BaseRepository.ApiResult
) {
    operator fun invoke() {
        apiResult.onSuccess(resp.body()?.record, resp.body()?.msg, resp.isSuccessful)
    }
}
