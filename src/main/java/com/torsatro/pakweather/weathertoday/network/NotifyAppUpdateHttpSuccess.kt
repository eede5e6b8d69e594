package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

suspend fun notifyAppUpdateHttpSuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult) {
    // Here success comes from the HTTP status, not from the body's own flag.
    apiResult.onSuccess(
        record = (resp.body() as BaseResponse<*>?)?.record,
        msg = (resp.body() as BaseResponse<*>?)?.msg,
        success = resp.isSuccessful
    )
}
