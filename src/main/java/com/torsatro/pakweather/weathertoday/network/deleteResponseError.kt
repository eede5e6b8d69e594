package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Reports the HTTP status message and code, ignoring any error body.
 */
private fun deleteResponseError(
    resp: Response<BaseResponse<Any>?>,
    apiResult: BaseRepository.ApiResult
) {
    apiResult.onError(
        resp.message(),
        resp.code()
    )
}
