package com.torsatro.pakweather.weathertoday.network

import retrofit2.Response

/**
 * Same behaviour as deleteFavLocationError: status message and code go straight to onError.
 */
internal fun deleteFavLocationErrorCopy(
    apiResult: BaseRepository.ApiResult,
    response: Response<*>
) {
    apiResult.onError(response.message(),response.code())
}
