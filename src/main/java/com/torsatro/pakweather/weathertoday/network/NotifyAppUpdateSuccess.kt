package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

suspend fun notifyAppUpdateSuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult) {
    // A missing or non-BaseResponse body gives null record, msg and success.
    apiResult.onSuccess(
        record = (resp.body() as BaseResponse<*>?)?.record,
        msg = (resp.body() as BaseResponse<*>?)?.msg,
        success = (resp.body() as BaseResponse<*>?)?.success
    )
}
