/*
 * Runs a suspend API call and hands its outcome to an ApiResult on the main dispatcher. A 200 or
 * 201 reply is unwrapped. A 401 refreshes the token once, stores it, rebuilds Retrofit and calls
 * the same lambda again. Other codes are logged to analytics and reported as errors, and every
 * exception ends in notifyException.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

suspend fun <T> callApiWithTokenRefresh(method: suspend () -> Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    try {
        val resp = method()
        // Only 200 and 201 count as success; any other 2xx status falls through to the last branch
        // and is reported as a failure.
        if (resp.code() == 200 || resp.code() == 201) {
            withContext(Dispatchers.Main) { notifyBodySuccess(resp, apiResult) }
        } else if (resp.code() == 401) {
            Timber.tag("Token Expired -> ").e(" refreshing token")
            val responseRefreshToken = Repository.refreshTokenMethod()
            // If the refresh itself fails, it is reported through notifyException.
            if (responseRefreshToken.code() == 200 || responseRefreshToken.code() == 201) {
                // The refresh reply is unwrapped like any other reply, with its record cast to
                // RefreshTokenResponse.
                val refreshTokenData =
                    (responseRefreshToken.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?
                val newToken = refreshTokenData?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")
                // Update token in cache manager
                val cacheMgr = CacheManager.userResponse
                // If CacheManager.userResponse is null, the new token is not stored there.
                cacheMgr?.authToken = newToken

                Repository.getRetrofit(newToken.toString())

                // retry the original request with the new token
                val resp = method()
                if (resp.code() == 200 || resp.code() == 201) {
                    withContext(Dispatchers.Main) { notifySuccessfulResponse(resp, apiResult) }
                } else {
                    throw Exception("Unauthorized")
                }
            } else {
                throw Exception("Unauthorized")
            }

        } else if (resp.code() == 408) {
            AnalyticsType.log(event = "Api_FailedWithCode_" + resp.code())
            withContext(Dispatchers.Main) { notifyErrorResponse(apiResult, resp) }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_" + resp.code())
            withContext(Dispatchers.Main) { notifyFailedResponse(apiResult, resp) }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { notifyException(apiResult, e) }
    }
}
