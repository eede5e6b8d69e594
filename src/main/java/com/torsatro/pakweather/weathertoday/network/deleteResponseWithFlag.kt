package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Uses the HTTP result instead of the body flag, so any 2xx reports true.
 */
private fun deleteResponseWithFlag(
    resp: Response<BaseResponse<Any>?>,
    apiResult: BaseRepository.ApiResult
) {
    apiResult.onSuccess(
        resp.body()?.record,
        resp.body()?.msg,
        resp.isSuccessful
    )
}
