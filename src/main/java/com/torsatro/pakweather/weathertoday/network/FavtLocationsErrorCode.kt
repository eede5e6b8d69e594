package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Same callback arguments as favtLocationsErrorMessage: status message plus code.
 */
fun favtLocationsErrorCode(apiResult: BaseRepository.ApiResult, resp: Response<*>) {
    apiResult.onError(resp.message(), resp.code())
}
