/*
 * Runs a Retrofit call and hands the outcome, on the main dispatcher, to one qnTriggers handler
 * along with the shared ApiResult. 200 or 201 is success, 401 refreshes the token and retries
 * once, and 408 and other codes are logged to analytics before their handlers.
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

suspend fun <T> qnTriggersCallApi(method: (suspend () -> Response<*>), apiResult: BaseRepository.ApiResult<T>) {
    try {
        val resp = method()

        // Other 2xx codes, such as 204, take the generic failure path.
        if ((resp.code() == 200) || (resp.code() == 201)) {
            withContext(Dispatchers.Main) {
                handleQnTriggersRecordSuccess(resp, apiResult)
            }
            return
        }

        // Expired token: refresh it, rebuild the client and retry the call once
        if (resp.code() == 401) {
            Timber.tag("Token Expired -> ").e(" refreshing token")

            // A failed refresh throws, and the catch below reports it as an exception.
            val response = Repository.refreshTokenMethod()
            if (response.code() == 200 || response.code() == 201) {

                // A null body or record makes token null; authToken becomes null and getRetrofit
                // receives the string "null".
                val token = (response.body() as BaseResponse<*>?)?.record?.let {
                    (it as RefreshTokenResponse)
                }?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")
                CacheManager.userResponse?.authToken = token
                // The client is rebuilt before method() runs again, so the retry follows the token
                // update.
                Repository.getRetrofit(token.toString())
                val callResponse = method()
                if ((callResponse.code() == 200) || (callResponse.code() == 201)) {
                    withContext(Dispatchers.Main) {
                        handleQnTriggersFlagSuccess(callResponse, apiResult)

                    }
                    return
                } else {
                    // Both throws are caught below, so a failed refresh or retry reaches the
                    // exception handler, not the failure handler.
                    throw Exception("Unauthorized")
                }
            } else throw Exception("Unauthorized")
            return
        }

        if (resp.code() == 408) {
            AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
            withContext(Dispatchers.Main) {
                handleQnTriggersTimeout(apiResult, resp)
            }
            return
        }

        // Any other code, e.g. 500, is logged as Api_FailedWithCode_500.
        AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")

        withContext(Dispatchers.Main) {
            handleQnTriggersFailure(apiResult, resp)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            handleQnTriggersException(apiResult, e)

        }
    }
}
