package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Passes the server's own success flag, so a 200 with success=false reports false.
 */
private fun deleteResponseWithBody(
    resp: Response<BaseResponse<Any>?>,
    apiResult: BaseRepository.ApiResult
) {
    apiResult.onSuccess(
        resp.body()?.record,
        resp.body()?.msg, resp.body()?.success
    )
}
