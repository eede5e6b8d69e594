/*
 * Runs a suspended request for the profession list and sends the result to one of several delivery
 * or reporting helpers, each run on the main dispatcher, chosen by HTTP status. Codes 200 and 201
 * deliver the record. A 401 refreshes the token through Repository, stores it on the cached user
 * response, calls Repository.getRetrofit with it, and invokes the same method again. Codes 408 and
 * all other codes are logged to analytics before being reported. Any exception, including those
 * thrown for a failed refresh or retry, reaches the single catch block.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.models.Profession
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * Calls [method] and reports the outcome to [apiResult] on the main thread. On a 401 the
 * auth token is refreshed once and the call is repeated with the new token.
 */
suspend fun <T> BaseRepository.callProfessionsApi(
    method: suspend () -> Response<BaseResponse<List<Profession>>>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        // The request is passed in as a lambda, so the 401 branch can run the same call again
        // after Repository.getRetrofit has been called with the new token.
        val response = method.invoke()
        when {
            response.code() == 200 || response.code() == 201 -> {
                withContext(Dispatchers.Main) {
                    deliverProfessionsRecord(response, apiResult)
                }
            }

            response.code() == 401 -> {
                Timber.tag("Token Expired -> ").e(" refreshing token")

                // Only one refresh is attempted; if the retry also fails, it goes to the thrown
                // "Unauthorized" rather than refreshing again.
                val tokenResp = Repository.refreshTokenMethod.invoke()
                if (tokenResp.code() == 200 || tokenResp.code() == 201) {
                    val refreshTokenResponse =
                        tokenResp.body() as BaseResponse<RefreshTokenResponse>?
                    val newToken = refreshTokenResponse?.record?.token
                    Timber.tag("Token Refreshed -> ").e(if (newToken != null) "new token received" else "no token received")

                    val userResponse = CacheManager.userResponse
                    // If no user response is cached, the safe call skips this write but the retry
                    // still runs.
                    userResponse?.authToken = newToken

                    Repository.getRetrofit(newToken.toString())

                    val responseResend = method.invoke()
                    if (responseResend.code() == 200 || responseResend.code() == 201) {
                        withContext(Dispatchers.Main) {
                            deliverProfessionsSuccessful(responseResend, apiResult)
                        }
                    } else {
                        // If the retry or the refresh call itself fails, the request is reported
                        // through the exception handler.
                        throw Exception("Unauthorized")
                    }
                } else {
                    throw Exception("Unauthorized")
                }
            }

            response.code() == 408 -> {
                // The code is part of the event name, so a 408 logs Api_FailedWithCode_408.
                AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
                withContext(Dispatchers.Main) {
                    reportProfessionsTimeout(apiResult, response)
                }
            }

            else -> {
                AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
                withContext(Dispatchers.Main) {
                    reportProfessionsFailure(apiResult, response)
                }
            }
        }
    } catch (e: Exception) {
        // Switching to Main keeps error reports on the same dispatcher as every other outcome.
        withContext(Dispatchers.Main) {
            reportProfessionsException(apiResult, e)
        }
    }
}
