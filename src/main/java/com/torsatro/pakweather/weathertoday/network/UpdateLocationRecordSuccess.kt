package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

/**
 * Passes the body's record, msg and success flag; a null body gives three nulls.
 */
private fun reportLocationRecord(
    resp: Response<*>,
    apiResult: BaseRepository.ApiResult
)
{
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}
