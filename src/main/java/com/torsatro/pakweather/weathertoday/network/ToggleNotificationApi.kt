/*
 * Runs a suspend request that must yield a Retrofit Response and delivers its outcome to an
 * ApiResult callback on the main dispatcher. A 200 or 201 unwraps the BaseResponse record, msg and
 * success, while a 401 triggers one token refresh and one retry. Other codes and any thrown
 * exception become onError.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

private suspend fun <T> callToggleNotificationApi(
    method: suspend () -> Any?,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        // The unchecked cast means a lambda returning anything but a Response throws
        // ClassCastException, which the catch below turns into onError.
        val resp = method() as Response<*>
        when {
            resp.code() == 200 || resp.code() == 201 -> {
                // Callbacks run on the main dispatcher; the body is cast three times, and a null
                // body passes null for all three arguments.
                withContext(Dispatchers.Main) {
                    apiResult.onSuccess(
                        (resp.body() as BaseResponse<*>?)?.record as T?,
                        (resp.body() as BaseResponse<*>?)?.msg,
                        (resp.body() as BaseResponse<*>?)?.success
                    )
                }
            }
            resp.code() == 401 -> {
                Timber.tag("Token Expired -> ").e(" refreshing token")
                // Only one refresh is attempted; a 401 from the retry is not refreshed again.
                val refTokenResp = Repository.refreshTokenMethod()
                // If the refresh itself is not 200/201, the original 401 is reported through onError.
                if (refTokenResp.code() == 200 || refTokenResp.code() == 201) {
                    val token = refTokenResp.body()?.record?.token
                    Timber.tag("Token Refreshed -> ").e(" token updated")
                    // The token is written to the cached user response, if one exists, and passed
                    // to getRetrofit before the same method lambda runs again.
                    CacheManager.getUserResponse()?.authToken = token
                    Repository.getRetrofit(token.toString())
                    val resp = method() as Response<*>
                    when {
                        resp.code() == 200 || resp.code() == 201 -> {
                            withContext(Dispatchers.Main) {
                                apiResult.onSuccess(
                                    (resp.body() as BaseResponse<*>?)?.record as T?,
                                    (resp.body() as BaseResponse<*>?)?.msg,
                                    (resp.body() as BaseResponse<*>?)?.success
                                )
                            }
                        }
                        else -> {
                            // This throw lands in the catch block, so a failed retry is reported
                            // with the code ApiError derives from the exception, not the retry's
                            // HTTP code.
                            throw Exception("Unauthorized")
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        apiResult.onError(resp.message(), resp.code())
                    }
                }
            }
            resp.code() == 408 -> {  // Request Timeout
                // The event name carries the status code, so a 408 logs Api_FailedWithCode_408
                // before onError.
                AnalyticsType.log(event = "Api_FailedWithCode_" + resp.code())
                withContext(Dispatchers.Main) {
                    apiResult.onError(resp.message(), resp.code())
                }
            }
            else -> {
                // For example, a 404 logs Api_FailedWithCode_404, then onError receives the HTTP
                // message and 404.
                AnalyticsType.log(event = "Api_FailedWithCode_" + resp.code())
                withContext(Dispatchers.Main) {
                    apiResult.onError(resp.message(), resp.code())
                }
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
            // An InterruptedException is also logged as an API timeout, after onError has run.
            if (e is InterruptedException) AnalyticsType.API_TIME_OUT.log()
            Timber.tag("BaseRepository").e("getResponse() ${Any::class.java.name}")
        }
    }
}
