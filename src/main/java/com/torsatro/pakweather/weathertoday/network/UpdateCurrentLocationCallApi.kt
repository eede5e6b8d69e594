/*
 * Runs a location-update call, sends its outcome to apiResult on the main dispatcher, and on a 401
 * refreshes the auth token and retries once. A 200 or 201 goes to reportLocationRecord. A 408 is
 * logged to analytics with the code in the event name and goes to reportLocationError; other codes
 * are logged the same way and go to reportLocationFailure. Any exception goes to
 * reportLocationException, including the Unauthorized ones thrown when the refresh or the retry
 * fails.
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

internal suspend fun <T> updateCurrentLocationCallApi(
    method: suspend () -> Response<BaseResponse<Any>>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        val response = method()
        // Only 200 and 201 count as success; a 204 or other 2xx goes to the failure branch.
        if (response.code() == 200 || response.code() == 201) {
            withContext(Dispatchers.Main) {
                reportLocationRecord(response, apiResult)
            }
        } else {
            if (response.code() == 401) {
                // Token expired: refresh it, then retry the call once
                Timber.tag("Token Expired -> ").e(" refreshing token")

                // If the refresh call is not 200/201, an exception is thrown and reported to
                // apiResult through the catch below.
                val refreshTokenResponse = Repository.refreshTokenMethod()
                if (refreshTokenResponse.code() == 200 || refreshTokenResponse.code() == 201) {
                    val refreshTokenBaseResponse = refreshTokenResponse.body()
                    val refreshTokenRecord: RefreshTokenResponse? =
                        refreshTokenBaseResponse?.record as RefreshTokenResponse?

                    val newToken = refreshTokenRecord?.token
                    Timber.tag("Token Refreshed -> ").e("new token received")


                    val userResponse = CacheManager.userResponse
                    userResponse?.authToken = newToken
                    // The cached user and the Retrofit client are updated before the retry; a null
                    // token is passed on as the text "null".
                    Repository.getRetrofit(newToken.toString())

                    val responseRetry = method()
                    if (responseRetry.code() == 200 || responseRetry.code() == 201) {
                        withContext(Dispatchers.Main) {
                            reportLocationStatus(responseRetry, apiResult)
                        }
                    } else {
                        // A second failure is not retried; it becomes an Unauthorized exception
                        // that the catch reports.
                        throw Exception("Unauthorized")
                    }
                } else {
                    throw Exception("Unauthorized")
                }
            } else if (response.code() == 408) {
                // For example, a 408 logs Api_FailedWithCode_408.
                AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
                withContext(Dispatchers.Main) {
                    reportLocationError(apiResult, response)
                }
            } else {
                AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
                withContext(Dispatchers.Main) {
                    reportLocationFailure(apiResult, response)
                }
            }
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            reportLocationException(apiResult, e)
        }
    }
}
