/*
 * Runs a guest-registration call and routes its HTTP status to handlers, switching to the main
 * dispatcher before each one. A 200 or 201 goes to handleRegisterGuestSuccess. A 408 goes to
 * handleRegisterGuestHttpError. Any other code except 401 goes to handleRegisterGuestStatusError.
 * For 408 and those other codes an analytics event is logged first.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

private suspend fun <T> BaseRepository.callApiForRegisterGuest(
    method: suspend () -> Response<BaseResponse<UserResponse>>, apiResult: BaseRepository.ApiResult<T>
) {
    try {
        val response = method()
        // Both 200 and 201 count as success; every other code falls through to the branches below.
        if (response.code() == 200 || response.code() == 201) {
            withContext(Dispatchers.Main) {
                handleRegisterGuestSuccess(response, apiResult)
            }
        } else if (response.code() == 401) {
            // Token expired: refresh it, then retry the call once with the new token
            Timber.tag("Token Expired -> ").e(" refreshing token")
            // A 401 triggers one token refresh and one retry; if the refresh itself fails, the
            // outcome is reported through onRegisterGuestError.
            val responseRefresh = refreshTokenMethod()
            if (responseRefresh.code() == 200 || responseRefresh.code() == 201) {

                val baseResponse: BaseResponse<*>? = responseRefresh.body()
                // A null body or record gives a null token1; a record of another type throws here
                // and ends in handleRegisterGuestException.
                val token1 = (baseResponse?.record as RefreshTokenResponse?)?.token

                Timber.tag("Token Refreshed -> ").e(" token updated")
                val userResponse: UserResponse? = CacheManager.getUserResponse()
                // Writes the new token onto the cached user in place, and only when a cached user
                // exists.
                userResponse?.authToken = token1
                // Runs before the retry, so the second call happens after Retrofit is rebuilt with
                // the refreshed token.
                Repository.getRetrofit(token1.toString())
                val response2 = method()
                if (response2.code() == 200 || response2.code() == 201) {
                    withContext(Dispatchers.Main) {
                        // A successful retry is passed to the flag-based success handler, not the
                        // one the first attempt uses.
                        handleRegisterGuestSuccessFlag(response2, apiResult)
                    }
                } else {
                    // Both Unauthorized throws are caught below, so a failed retry or refresh
                    // reaches handleRegisterGuestException.
                    throw Exception("Unauthorized")
                }
            } else {
                throw Exception("Unauthorized")
            }
        } else if (response.code() == 408) {
            // The event name carries the status code, for example Api_FailedWithCode_408.
            AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
            withContext(Dispatchers.Main) {
                handleRegisterGuestHttpError(apiResult, response)
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
            withContext(Dispatchers.Main) {
                handleRegisterGuestStatusError(apiResult, response)
            }
        }
    } catch (e: Exception) {
        // Catches anything thrown by the call, the refresh, the cast or the Unauthorized throws.
        withContext(Dispatchers.Main) {
            handleRegisterGuestException(apiResult, e)
        }
    }
}
