/*
 * Runs a suspending Retrofit call and sends its outcome, chosen by HTTP status, to one of the
 * verifyOtp callbacks on the main dispatcher. A 401 triggers one token refresh: the new token is
 * stored in CacheManager, Retrofit is rebuilt with it, and the same call is repeated once. A 408
 * and every other failure code are logged to analytics and go to separate error callbacks. Any
 * thrown exception ends in the exception callback.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.utills.CacheManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

import timber.log.Timber

suspend fun <T> verifyOtpOldCallApi(
    method: suspend () -> Response<T>, apiResult: BaseRepository.ApiResult<T>
) {
    try {
        val response = method()
        // Only 200 and 201 count as success, so a 204 falls through to the generic error branch.
        if (response.code() == 200 || response.code() == 201) {
            withContext(Dispatchers.Main) {
                verifyOtpSuccessWithRecord(response, apiResult)
            }
        } else if (response.code() == 401) {
            timber.log.Timber.tag("Token Expired -> ").e(" refreshing token")
            val res = Repository.refreshTokenMethod()
            // If the refresh itself fails, an exception is thrown and the caller gets the
            // exception callback.
            if (res.code() == 200 || res.code() == 201) {
                val token = res.body()?.record?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")
                CacheManager.userResponse?.authToken = token
                Repository.getRetrofit(token.toString())
                // The same lambda is invoked a second time, so the request must be safe to repeat.
                // A second 401 is not refreshed again but thrown as Unauthorized.
                val ress = method();
                if (ress.code() == 200 || ress.code() == 201) {
                    withContext(Dispatchers.Main) {
                        verifyOtpSuccessFlag(ress, apiResult)
                    }
                } else
                    throw Exception("Unauthorized")

            } else
                throw Exception("Unauthorized")
        } else if (response.code() == 408) {
            AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
            withContext(Dispatchers.Main) {
                verifyOtpOnError(apiResult, response)
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
            withContext(Dispatchers.Main) {
                verifyOtpOnErrorAlt(apiResult, response)
            }
        }
    } catch (e: Exception) {

        withContext(Dispatchers.Main) {
            verifyOtpOnException(apiResult, e)
        }
    }
}
