/*
 * Runs one suspending Retrofit call and passes its outcome to a handler on the main thread. A 200
 * or 201 goes to a success handler. A 401 triggers one token refresh, stores the new token on the
 * cached user, calls getRetrofit with it, and retries once. Other codes are logged to analytics
 * and sent to an error handler, and any exception goes to the exception handler.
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
 * method is invoked at most twice: once at the start, and once more only after a successful
 * refresh.
 */
class HeaderApiCallApi<T>(private val method: suspend () -> Response<*>, private val apiResult: BaseRepository.ApiResult<T>) {
    suspend fun invoke() {
        try {
            val resp = method()
            if (resp.code() == 200 || resp.code() == 201) {
                withContext(Dispatchers.Main) { HeaderApiSuccessRecord(resp, apiResult).invoke() }
            } else if (resp.code() == 401) {
                //token expired case
                Timber.tag("Token Expired -> ").e(" refreshing token")
                /* Method to refresh Token */
                val resp4NewToken = Repository.refreshTokenMethod()
                // Only a 200 or 201 refresh reply is unpacked; anything else throws, so the catch
                // below reports it as Unauthorized.
                if (resp4NewToken.code() == 200 || resp4NewToken.code() == 201) {
                    val newToken =
                        (resp4NewToken.body() as BaseResponse<Any>?)?.record as RefreshTokenResponse?
                    val refreshedToken =
                        newToken?.token
                    Timber.tag("Token Refreshed -> ").e(" token updated")

                    CacheManager.userResponse?.authToken = refreshedToken

                    Repository.getRetrofit(refreshedToken.toString())

                    // retry the original call with the refreshed token
                    val newResponse = method()
                    // The retry is not refreshed again: any non-success code, even a second 401,
                    // throws Unauthorized.
                    if (newResponse.code() == 200 || newResponse.code() == 201) {
                        withContext(Dispatchers.Main) {
                            HeaderApiSuccessFlag(newResponse, apiResult).invoke()
                        }
                    } else {
                        throw Exception("Unauthorized")
                    }
                } else {
                    throw Exception("Unauthorized")
                }
            } else {
                // Only 408 goes to the report handler; any other code, such as 500, logs
                // Api_FailedWithCode_500 and goes to the response handler.
                if (resp.code() == 408) {
                    AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
                    withContext(Dispatchers.Main) { HeaderApiErrorReport(apiResult, resp).invoke() }
                } else {
                    AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
                    withContext(Dispatchers.Main) { HeaderApiErrorResponse(apiResult, resp).invoke() }
                }
            }
        } catch (e: Exception) {
            // Catches failures from method or the refresh, and the Unauthorized throws above, and
            // passes them to the exception handler on Main.
            withContext(Dispatchers.Main) { HeaderApiExceptionHandler(apiResult, e).invoke() }
        }
    }

}
