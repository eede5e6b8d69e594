/*
 * Runs a suspending Retrofit call and routes its outcome to an ApiResult callback on the main
 * thread. Codes 200 and 201 go to deleteResponseWithBody. A 401 triggers a token refresh, updates
 * the cached user and the Retrofit client, and retries the same lambda once. 408 and other codes
 * are logged to analytics before being reported. Any exception, including the deliberate
 * "Unauthorized" throws, ends in the catch block's onError.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber
import java.net.HttpURLConnection

/**
 * method must be safe to invoke twice, since the 401 path calls it again after the client is
 * rebuilt.
 */
internal suspend fun <T> deleteCallApi(
    method: suspend () -> Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        val response = method.invoke()
        when (response.code()) {
            HttpURLConnection.HTTP_CREATED, HttpURLConnection.HTTP_OK -> {
                withContext(Dispatchers.Main) {
                    deleteResponseWithBody(response, apiResult)
                }
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                // Expired token: refresh it, then retry the call once
                Timber.tag("Token Expired -> ").e(" refreshing token")
                val rToken = Repository.refreshTokenMethod()
                // If the refresh itself fails, the catch block below reports it through onError.
                if (rToken.code() == 200 || rToken.code() == 201) {
                    val refreshToken = rToken.body() as BaseResponse<*>?
                    val refreshToken1 = refreshToken?.record as RefreshTokenResponse?
                    val userToken = refreshToken1?.token
                    Timber.tag("Token Refreshed -> ").e("auth token updated")
                    val ur = CacheManager.userResponse
                    // Mutates the cached user in place; if no user is cached, the new token is
                    // only applied to Retrofit.
                    ur?.authToken = userToken
                    Repository.getRetrofit("$userToken")
                    // The retry succeeds only on 200 or 201 and uses deleteResponseWithFlag
                    // instead of the first-attempt handler.
                    val retryResponse = method.invoke()
                    if (retryResponse.code() == 200 || retryResponse.code() == 201) {
                        withContext(Dispatchers.Main) {
                            deleteResponseWithFlag(retryResponse, apiResult)
                        }
                    } else {
                        // Thrown inside try, so the catch below turns this into onError with the
                        // message Unauthorized.
                        throw Exception("Unauthorized")
                    }
                } else {
                    throw Exception("Unauthorized")
                }
            }
            // 408 gets its own handler, deleteResponseError, after an analytics event such as
            // Api_FailedWithCode_408.
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                AnalyticsType.log(
                    event = "Api_FailedWithCode_" + response.code()
                )
                withContext(Dispatchers.Main) {
                    deleteResponseError(response, apiResult)
                }
            }
            else -> {
                AnalyticsType.log(
                    event = "Api_FailedWithCode_" + response.code()
                )
                withContext(Dispatchers.Main) {
                    apiResult.onError(response.message(), response.code())
                }
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
            if (e is InterruptedException) {
                AnalyticsType.API_TIME_OUT.log()
            }
            Timber.tag("BaseRepository").e("getResponse() ${UserDto::class.java.name}")
        }
    }
}
