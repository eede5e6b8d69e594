/*
 * Runs a Retrofit call and delivers its outcome to an ApiResult, switching to the main dispatcher
 * before each handler. A 200 or 201 goes to the record-success handler. A 401 gets one token
 * refresh, after which the same call is repeated, and a 200 or 201 from it goes to the
 * flag-success handler. Other codes are logged to analytics and sent to a 408 handler or a message
 * handler, and any exception ends in the exception handler.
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

internal suspend fun <T> favtLocationsCallApi(
    method: suspend () -> Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        val resp = method()
        if (resp.code() == 200 || resp.code() == 201) {
            withContext(Dispatchers.Main) {
                favtLocationsSuccessWithRecord(resp, apiResult)
            }
        } else if (resp.code() == 401) {
            // Token expired: refresh it, rebuild retrofit with the new token and retry once
            Timber.tag("Token Expired -> ").e(" refreshing token")
            val refreshTokenMethod = Repository.refreshTokenMethod
            val resp1 = refreshTokenMethod()
            // If the refresh itself fails, it is reported to apiResult through the exception path.
            if (resp1.code() == 200 || resp1.code() == 201) {
                val response = resp1.body() as? BaseResponse<*>
                val token = (response?.record as? RefreshTokenResponse)?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")
                // The new token is stored only when CacheManager holds a user response; otherwise
                // this assignment is skipped.
                CacheManager.getUserResponse()?.authToken = token
                Repository.getRetrofit("$token")
                // The same lambda is invoked again, and a second 401 here is not refreshed again
                // but thrown as Unauthorized.
                val resp2 = method()
                if (resp2.code() == 200 || resp2.code() == 201) {
                    withContext(Dispatchers.Main) {
                        favtLocationsSuccessWithFlag(resp2, apiResult)
                    }
                } else {
                    throw Exception("Unauthorized")
                }
            } else {
                throw Exception("Unauthorized")
            }
        } else {
            // Both branches put the code in the event name, so a 500 logs Api_FailedWithCode_500;
            // only 408 goes to favtLocationsErrorCode.
            if (resp.code() == 408) {
                AnalyticsType.log(event = "Api_FailedWithCode_" + resp.code())
                withContext(Dispatchers.Main) {
                    favtLocationsErrorCode(apiResult, resp)
                }
            } else {
                AnalyticsType.log(event = "Api_FailedWithCode_" + resp.code())
                withContext(Dispatchers.Main) {
                    favtLocationsErrorMessage(apiResult, resp)
                }
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            favtLocationsException(apiResult, e)
        }
    }
}
