/*
 * Runs a notification API call and routes its outcome to a result on the main thread. A 200 or 201
 * goes to the success-record handler. A 401 refreshes the token, stores it, rebuilds the client
 * and retries the call once. 408 and other codes are logged to analytics and sent to separate HTTP
 * error handlers. Any exception ends in the failure handler.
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

internal suspend fun <T> readNotificationCallApi(
    serviceCall: suspend () -> Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        val response = serviceCall.invoke()
        // Check if the response is successful

        when {
            // Only 200 and 201 count as success here; other 2xx codes such as 204 fall through to
            // the else branch.
            response.code() == 200 || response.code() == 201 -> {
                withContext(Dispatchers.Main) {
                    ReadNotificationSuccessRecord(response, apiResult).invoke()
                }
            }

            response.code() == 401 -> {
                Timber.tag("Token Expired -> ").e(" refreshing token")

                // If the refresh itself does not return 200 or 201, it throws and the catch
                // below reports it.
                val refreshResponse: Response<*> = Repository.refreshTokenMethod()
                if (refreshResponse.code() == 200 || refreshResponse.code() == 201) {
                    // A null body or record leaves token null, and token.toString() below then
                    // passes the string "null" to getRetrofit.
                    val token = (refreshResponse.body() as BaseResponse<*>?)?.record
                        ?.let { it as RefreshTokenResponse }?.token
                    Timber.tag("Token Refreshed -> ").e(" token updated")
                    CacheManager.userResponse?.authToken = token
                    Repository.getRetrofit(token.toString())

                    // The call is retried only once; a second code other than 200 or 201 throws
                    // and reaches the failure handler, not the HTTP error handlers.
                    val response: Response<*> = serviceCall.invoke()
                    if (response.code() == 200 || response.code() == 201) {
                        withContext(Dispatchers.Main) {
                            ReadNotificationSuccessFlag(response, apiResult).invoke()
                        }
                    } else {
                        throw Exception("Unauthorized")
                    }
                } else throw Exception("Unauthorized")
            }

            response.code() == 408 -> {
                AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
                withContext(Dispatchers.Main) {
                    ReadNotificationHttpError(apiResult, response).invoke()
                }
            }

            else -> {
                AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
                withContext(Dispatchers.Main) {
                    ReadNotificationHttpErrorFallback(apiResult, response).invoke()
                }
            }
        }

    } catch (e: Exception) {
        // Handle exception during request
        withContext(Dispatchers.Main) {
            // Exceptions thrown on the 401 path also land here, so a failed refresh or retry is
            // reported as a failure with the message Unauthorized.
            ReadNotificationFailure(apiResult, e).invoke()
        }
    }
}
