/*
 * Runs a suspend request that returns a BaseResponse and reports the outcome to an ApiResult, with
 * every callback made on the main dispatcher. A 200 or 201 delivers the body's record, message and
 * success flag. A 401 refreshes the token through Repository, stores it in CacheManager, rebuilds
 * Retrofit and calls the same request once more. Every other status is logged to analytics and
 * reported through onError. Any exception thrown along the way ends in onError with a code from
 * ApiError.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * method must be safe to call twice, because the 401 branch invokes it again after the refresh.
 */
class DeleteQnTriggerApiCall<T>(
    private val method: suspend () -> Response<BaseResponse<Any>>,
    private val apiResult: BaseRepository.ApiResult<T>
) {
    suspend operator fun invoke() {
        try {
            // This is a var because the 401 branch replaces it with the retried response.
            var response = method()
            when (response.code()) {
                200, 201 -> {
                    withContext(Dispatchers.Main) {
                        apiResult.onSuccess(response.body()?.record as T?, response.body()?.msg, response.body()?.success)
                    }
                }

                // Only one retry is made; if the refresh call itself fails, onError is called with
                // the original 401 response.
                401 -> {
                    // Token expired: refresh it, then retry the request once
                    Timber.tag("Token Expired -> ").e(" refreshing token")
                    val tokenResponse = Repository.refreshTokenMethod()
                    if (tokenResponse.code() == 200 || tokenResponse.code() == 201) {
                        val token = tokenResponse.body()?.record?.token
                        Timber.tag("Token Refreshed -> ").e(" token updated")
                        CacheManager.userResponse?.authToken = token
                        // This runs before the retry so that the second method() call can use the
                        // rebuilt client.
                        Repository.getRetrofit(token.toString())
                        response = method()
                        if (response.code() == 200 || response.code() == 201) {
                            withContext(Dispatchers.Main) {
                                // Unlike the first-attempt branch, the success flag here comes
                                // from the HTTP status rather than the body's success field.
                                apiResult.onSuccess(response.body()?.record as T?, response.body()?.msg, response.isSuccessful)
                            }
                        } else {
                            // The catch below handles this, so a failed retry reaches onError with
                            // the message "Unauthorized".
                            throw Exception("Unauthorized")
                        }
                    } else {
                        AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
                        withContext(Dispatchers.Main) {
                            apiResult.onError(response.message(), response.code())
                        }
                    }
                }

                // This branch logs and reports the same way as the else branch, for example the
                // event Api_FailedWithCode_408.
                408 -> {
                    AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
                    withContext(Dispatchers.Main) {
                        apiResult.onError(response.message(), response.code())
                    }
                    return
                }

                else -> {
                    AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
                    withContext(Dispatchers.Main) {
                        apiResult.onError(response.message(), response.code())
                    }
                    return
                }
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
                // After onError, an InterruptedException also logs the API timeout analytics
                // event.
                if (e is InterruptedException) {
                    AnalyticsType.API_TIME_OUT.log()
                }
                Timber.tag("BaseRepository").e("getResponse() ${Any::class.java.name}")
            }
        }
    }
}
