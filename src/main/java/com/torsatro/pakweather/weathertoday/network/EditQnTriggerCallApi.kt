/*
 * Runs a suspend API call and routes its outcome to an ApiResult callback through small handler
 * objects, each invoked on the Main dispatcher. On 401 it refreshes the token, stores it on the
 * cached user response, rebuilds the Retrofit client with it and calls method again. Other
 * non-success codes are logged to analytics before being passed to error handlers.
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

/**
 * method may run twice, once before and once after a token refresh.
 */
suspend fun <T> editQnTriggerCallApi(method: (suspend () -> Response<BaseResponse<Any>>), apiResult: BaseRepository.ApiResult<T>) {
    try {
        var resp: retrofit2.Response<BaseResponse<Any>> = method()
        // Only 200 and 201 count as success; other 2xx codes fall through to the fallback error
        // branch.
        if (resp.code() == 200 || resp.code() == 201) {
            withContext(Dispatchers.Main) {
                EditQnTriggerSuccessBody(resp, apiResult).invoke()
            }
        } else if (resp.code() == 401) {
            // Token expired: refresh it, rebuild the client and retry the call once
            Timber.tag("Token Expired -> ").e(" refreshing token")
            val refreshToken: retrofit2.Response<BaseResponse<RefreshTokenResponse>> = Repository.refreshTokenMethod()
            // If the refresh itself fails, the exception callback fires.
            if (refreshToken.code() == 200 || refreshToken.code() == 201) {
                val token = refreshToken.body()?.record?.token
                Timber.tag("Token Refreshed -> ").e(" token refreshed")
                CacheManager.getUserResponse()?.authToken = token
                Repository.getRetrofit(token.toString())
                // The retry reuses the same lambda, and any non-success code on it becomes an
                // Unauthorized exception.
                resp = method()
                if (resp.code() == 200 || resp.code() == 201) {
                    withContext(Dispatchers.Main) {
                        EditQnTriggerSuccessStatus(resp, apiResult).invoke()
                    }
                } else {
                    throw Exception("Unauthorized")
                }
            } else {
                throw Exception("Unauthorized")
            }
        } else if (resp.code() == 408) {
            AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
            withContext(Dispatchers.Main) {
                EditQnTriggerHttpError(apiResult, resp).invoke()
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
            withContext(Dispatchers.Main) {
                EditQnTriggerHttpErrorFallback(apiResult, resp).invoke()
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            EditQnTriggerException(apiResult, e).invoke()
        }
    }
}
