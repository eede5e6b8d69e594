/*
 * Runs a suspend Retrofit call and reports the outcome to an ApiResult on the main dispatcher.
 * Status 200 or 201 unwraps the BaseResponse body into onSuccess. Status 401 refreshes the token
 * once through Repository, stores it on the cached user, passes it to getRetrofit and invokes the
 * same lambda again. Other codes are logged to analytics and sent to onError. Exceptions,
 * including the one raised when the retry fails, end in onError with a code from ApiError.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

suspend fun <T> updateFcmApiCall(
    method: suspend () -> Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        // This is a var because the 401 branch reassigns it to the retried response, and method is
        // invoked a second time there.
        var response = method.invoke()
        if (response.code() == 200 || response.code() == 201) {
            withContext(Dispatchers.Main) {
                // The T cast is unchecked under erasure, so a mismatched record type fails only
                // where the caller uses it; a null body gives null for all three arguments.
                apiResult.onSuccess(
                    (response.body() as BaseResponse<*>?)?.record as T?,
                    (response.body() as BaseResponse<*>?)?.msg,
                    (response.body() as BaseResponse<*>?)?.success
                )
            }
        } else if (response.code() == 401) {
            // Expired token: refresh it, rebuild the client and retry the call once
            Timber.tag("Token Expired -> ").e(" refreshing token")
            val resp = Repository.refreshTokenMethod()
            // If the refresh fails, onError gets the refresh response's message and code: a
            // refresh returning 500 reports 500, not the original 401.
            if (resp.code() == 200 || resp.code() == 201) {
                val body = (resp.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?
                val token: String? = body?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")
                val data: UserResponse? = CacheManager.userResponse
                // With no cached user, the new token reaches only getRetrofit.
                if (data != null) {
                    data.authToken = token
                }
                Repository.getRetrofit(token.toString())
                response = method.invoke()
                if (response.code() == 200 || response.code() == 201) {
                    // The val gives the lambda a fixed reference instead of the reassignable var.
                    val retried = response
                    withContext(Dispatchers.Main) {
                        // The flag here is isSuccessful, which is true for 200 or 201, not the
                        // body's success field used on the first attempt.
                        apiResult.onSuccess(
                            (retried.body() as BaseResponse<*>?)?.record as T?,
                            (retried.body() as BaseResponse<*>?)?.msg,
                            retried.isSuccessful
                        )
                    }
                } else {
                    // This is caught below, so a retry returning 403 reaches onError as
                    // Unauthorized with ApiError's code for the exception.
                    throw Exception("Unauthorized")
                }
            } else {
                withContext(Dispatchers.Main) {
                    apiResult.onError(resp.message(), resp.code())
                }
            }
        } else if (response.code() == 408) {
            // The event name embeds the code, e.g. Api_FailedWithCode_408.
            AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
            withContext(Dispatchers.Main) {
                apiResult.onError(response.message(), response.code())
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
            withContext(Dispatchers.Main) {
                apiResult.onError(response.message(), response.code())
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
            // onError has already been called by this point.
            if (e is InterruptedException) {
                AnalyticsType.API_TIME_OUT.log()
            }
            Timber.tag("BaseRepository")
                .e("getResponse() " + Any::class.java.name)
        }
    }
}
