/*
 * Runs a Retrofit call and routes its outcome to an ApiResult callback, switching to the main
 * dispatcher for every callback. Codes 200 and 201 go to handleRecordSuccess. A 401 refreshes the
 * token through Repository, stores it in the cached user response, rebuilds Retrofit with it and
 * reruns the call once, reporting through handleFlagSuccess. Other codes are logged to analytics
 * and reported as errors, and any exception, including the thrown "Unauthorized", goes to
 * reportException.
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
 * method can run twice, so it must be safe to repeat.
 */
suspend inline fun <T> callAPI(
    crossinline method: suspend () -> Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        val resp = method()
        // Only 200 and 201 count as success, so a 204 falls to the else branch and is reported
        // through reportResponseFailure.
        when (resp.code()) {
            200, 201 -> withContext(Dispatchers.Main) { handleRecordSuccess(resp, apiResult) }
            401 -> {
                // Token expired: refresh it, then retry the call once with the new token
                Timber.tag("Token Expired -> ").e(" refreshing token")
                val responseRefresh = Repository.refreshTokenMethod()
                // A failed refresh throws and is reported through the catch below as an
                // exception.
                if (responseRefresh.code() == 200 || responseRefresh.code() == 201) {
                    // If the refresh body is null, token stays null.
                    val token = (responseRefresh.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?
                    Timber.tag("Token Refreshed -> ").e(" token updated")
                    // If no user response is cached, the safe call skips storing the token.
                    CacheManager.getUserResponse()?.authToken = token?.token
                    Repository.getRetrofit(token?.token.toString())
                    // There is only one retry, so a second 401 is not refreshed again. It throws
                    // and ends in reportException.
                    val retryResp = method()
                    if (retryResp.code() == 200 || retryResp.code() == 201) {
                        withContext(Dispatchers.Main) { handleFlagSuccess(retryResp, apiResult) }
                    } else {
                        throw Exception("Unauthorized")
                    }
                } else {
                    throw Exception("Unauthorized")
                }
            }
            408 -> {
                // The event name embeds the code, for example "Api_FailedWithCode_408".
                AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
                withContext(Dispatchers.Main) { reportResponseError(apiResult = apiResult, resp) }
            }
            else -> {
                AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
                withContext(Dispatchers.Main) { reportResponseFailure(apiResult, resp) }
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { reportException(apiResult, e) }
    }
}
