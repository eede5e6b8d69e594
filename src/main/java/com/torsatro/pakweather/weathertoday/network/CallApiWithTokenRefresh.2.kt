/*
 * Runs a Retrofit call and sends each outcome to a matching handler on Dispatchers.Main. The
 * outcomes are success, success after a retry, timeout, any other failure, or a thrown exception.
 * On a 401 it asks Repository for a new token, stores it in CacheManager, rebuilds Retrofit with
 * it and calls the same method lambda once more.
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

suspend inline fun <reified T> BaseRepository.callApiWithTokenRefresh(
    crossinline method: suspend () -> Response<T>,
    apiResult: BaseRepository.ApiResult<T>,
) {
    try {
        val response = method()
        // Only 200 and 201 count as success; every other code, including other 2xx codes, falls
        // into the branches below.
        if (response.code() == 200 || response.code() == 201) {
            withContext(Dispatchers.Main) {
                handleWeatherSuccess(response, apiResult)
            }
        } else if (response.code() == 401) {
            // Token expired, refresh it
            Timber.tag("Token Expired -> ").e(" refreshing token")
            // Only one refresh is attempted, and a refresh status other than 200 or 201 throws,
            // which sends control to the catch block.
            val refreshResponse = Repository.refreshTokenMethod()
            if (refreshResponse.code() == 200 || refreshResponse.code() == 201) {
                val body = refreshResponse.body() as BaseResponse<*>?
                val tokenData = body?.record as RefreshTokenResponse?
                val newToken = tokenData?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")
                // The new token is written to the cached user before Retrofit is rebuilt, so both
                // hold the same value.
                CacheManager.userResponse?.authToken = newToken
                Repository.getRetrofit(newToken.toString())

                // Retry the API call with the new token
                val newResponse = method()
                // The retry happens at most once: any code other than 200 or 201, even a second
                // 401, throws instead of refreshing again.
                if (newResponse.code() == 200 || newResponse.code() == 201) {
                    withContext(Dispatchers.Main) {
                        handleWeatherRetrySuccess(newResponse, apiResult)
                    }
                } else {
                    // Both Unauthorized throws are caught below, so apiResult gets them through
                    // handleWeatherException.
                    throw Exception("Unauthorized")
                }
            } else {
                throw Exception("Unauthorized")
            }
        } else if (response.code() == 408) {
            // Handle timeout
            AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
            withContext(Dispatchers.Main) {
                handleWeatherTimeout(apiResult, response)
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
            withContext(Dispatchers.Main) {
                handleWeatherFailure(apiResult, response)
            }
        }
    } catch (e: Exception) {
        // Exceptions from method(), from the refresh call or from the casts of the refresh body
        // all end up here.
        withContext(Dispatchers.Main) {
            handleWeatherException(apiResult, e)
        }
    }
}
