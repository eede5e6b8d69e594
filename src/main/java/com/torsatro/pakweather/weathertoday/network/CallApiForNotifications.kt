/*
 * Runs a notifications API call and sends its HTTP outcome to handler functions on the main
 * dispatcher. A 401 starts one token refresh, a client rebuild and one retry. The refreshed token
 * is also written onto the cached user response. Codes 408 and all other codes log an analytics
 * event and go to separate error handlers. Any exception raised inside the try block, including
 * the "Unauthorized" ones thrown here, ends in notificationsException.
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

suspend fun <T> callApiForNotifications(
    method: suspend () -> Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        // This is a var because the retry at the 401 branch replaces it with the second call's
        // response.
        var resp = method() as Response<*>
        if (resp.code() == 200 || resp.code() == 201) {
            withContext(Dispatchers.Main) {
                // A first-attempt success goes to notificationsRecordSuccess, while a success
                // after the token retry goes to notificationsFlagSuccess.
                notificationsRecordSuccess(resp, apiResult)

            }
        } else if (resp.code() == 401) {
            // Token expired: refresh it, rebuild the client and retry the call once
            Timber.tag("Token Expired -> ").e(" refreshing token")
            // If the refresh itself does not return 200 or 201, the failure is reported through
            // the exception handler.
            val response = Repository.refreshTokenMethod()

            if (response.code() == 200 || response.code() == 201) {
                val record =
                    (response.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?
                Timber.tag("Token Refreshed -> ").e(" token updated")
                // The safe call means nothing is stored when getUserResponse returns null.
                CacheManager.getUserResponse()?.authToken = record?.token

                // The client is rebuilt before the second method() call, so the retry runs after
                // the new token is applied.
                Repository.getRetrofit(record?.token.toString())
                resp = method() as Response<*>
                if (resp.code() == 200 || resp.code() == 201) {
                    withContext(Dispatchers.Main) {
                        notificationsFlagSuccess(resp, apiResult)
                    }
                } else {
                    // This is caught by the outer catch, so the caller gets onError through
                    // notificationsException.
                    throw Exception("Unauthorized")
                }
            } else {
                throw Exception("Unauthorized")
            }
        } else if (resp.code() == 408) {
            val type = AnalyticsType
            // The event name carries the status code, for example "Api_FailedWithCode_408".
            type.log(event = "Api_FailedWithCode_${resp.code()}")
            withContext(Dispatchers.Main) {
                notificationsHttpError(apiResult, resp)
            }
        } else {
            val type = AnalyticsType
            type.log(event = "Api_FailedWithCode_${resp.code()}")
            withContext(Dispatchers.Main) {
                // Every code other than 200, 201, 401 and 408 lands here, for example 500.
                notificationsHttpErrorAlt(apiResult, resp)
            }
        }
    } catch (e: Exception) {
        // Exceptions also surface on Main, so every handler call in this function runs on the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            notificationsException(apiResult, e)
        }
    }
}
