/*
 * Runs a suspend request lambda and delivers its outcome to an ApiResult callback, always
 * switching to the main dispatcher before calling a handler. A 200 or 201 goes to the body-success
 * handler, and a 408 or any other code is logged to analytics and then passed to an error handler.
 * A 401 refreshes the token once, stores it in the cache and the Retrofit client, and repeats the
 * request. Any exception, including the "Unauthorized" ones thrown on the refresh path, is caught
 * in invoke and reported through the exception handler.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * The request is held as a lambda rather than a finished response so requestNotification can call
 * it a second time after refreshing the token.
 */
class DeleteNotificationApiCall<T>(

    private val method: suspend () -> Response<BaseResponse<Any?>>,
    private val apiResult: ApiResult<T>
) {
    suspend operator fun invoke() {
        try {
            requestNotification()
        } catch (e: Exception) {
            // This one catch covers failures from the first call, the refresh call and the retry,
            // so each of them reaches apiResult on Main.
            withContext(Dispatchers.Main) {
                DeleteNotificationException(apiResult, e).invoke()
            }
        }
    }

    private suspend fun requestNotification() {

        val notificationResult: Response<BaseResponse<Any?>> = method()

        if (notificationResult.code() == 200 || notificationResult.code() == 201) {
            withContext(Dispatchers.Main) {
                DeleteNotificationBodySuccess(notificationResult, apiResult).invoke()
            }
            return
        } else if (notificationResult.code() == 401) {

            // Token expired: refresh it, then retry the request once
            Timber.tag("Token Expired -> ").e(" refreshing token")

            // If the refresh itself is not 200 or 201, it is reported to apiResult as an exception.
            val refreshToken: Response<BaseResponse<RefreshTokenResponse>> =
                Repository.refreshTokenMethod()

            if (refreshToken.code() == 200 || refreshToken.code() == 201) {

                // Either the body or its record may be null, and then authToken is null.
                val refreshTokenResponse = refreshToken.body()?.record

                val authToken = refreshTokenResponse?.token

                Timber.tag("Token Refreshed -> ").e(" token updated")

                // The cache and the client are updated before the retry, so the second method()
                // call runs after getRetrofit has been given the new token.
                CacheManager.userResponse?.authToken = authToken
                Repository.getRetrofit(authToken.toString())
                val responseRegisterNotification: Response<BaseResponse<Any?>> = method()

                // A retry that succeeds goes to the status-success handler, not the body-success
                // one. Any failed retry, even another 401, is thrown as "Unauthorized", so the
                // token is refreshed at most once per call.
                if (responseRegisterNotification.code() == 200 || responseRegisterNotification.code() == 201) {
                    withContext(Dispatchers.Main) {
                        DeleteNotificationStatusSuccess(responseRegisterNotification, apiResult).invoke()
                    }
                } else {
                    throw Exception("Unauthorized")
                }
            } else {
                throw Exception("Unauthorized")
            }

        } else if (notificationResult.code() == 408) {
            // The event name includes the code, for example "Api_FailedWithCode_408". This branch
            // and the one after it differ only in which handler gets the response.
            AnalyticsType.log(event = "Api_FailedWithCode_" + notificationResult.code())
            withContext(Dispatchers.Main) {
                DeleteNotificationError(apiResult, notificationResult).invoke()
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_" + notificationResult.code())
            withContext(Dispatchers.Main) {
                DeleteNotificationUnexpectedError(apiResult, notificationResult).invoke()
            }
        }
    }

}
