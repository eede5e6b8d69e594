package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

internal fun notificationsRecordSuccess(
    resp: Response<*>,
    apiResult: BaseRepository.ApiResult
) {

    // A body that is not a BaseResponse yields nulls for all three values instead of throwing.
    apiResult.onSuccess(
        (resp.body() as? BaseResponse<*>)?.record,
        (resp.body() as? BaseResponse<*>)?.msg,
        (resp.body() as? BaseResponse<*>)?.success
    )
}
