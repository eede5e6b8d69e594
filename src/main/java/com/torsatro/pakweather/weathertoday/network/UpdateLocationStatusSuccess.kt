package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Unlike the record variant, success here comes from the HTTP status, not the body.
 */
private fun reportLocationStatus(
    resp: Response<*>,
    apiResult: BaseRepository.ApiResult
)
{
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record,
        (resp.body() as BaseResponse<*>?)?.msg,
        resp.isSuccessful
    )
}
