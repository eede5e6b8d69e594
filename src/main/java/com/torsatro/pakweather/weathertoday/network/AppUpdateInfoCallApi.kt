package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * Runs the call once; on 401 it refreshes the token and replays the same lambda once, so method
 * must be safe to invoke twice.
 */
suspend fun <T> appUpdateInfoCallApi(method: suspend ()-> Response<*>,
                        apiResult: BaseRepository.ApiResult<T>) {
    try {
        // Anything thrown here or in the refresh branch, including the explicit "Unauthorized",
        // ends in handleException on Main.
        val response = method()

        //Check whether request was successful or not
        if (response.code() == 200 || response.code() == 201) {
            // Result callbacks are always delivered on the main dispatcher, while the network call
            // runs on the caller's context.
            withContext(Dispatchers.Main) {
                notifyAppUpdateSuccess(response, apiResult)
            }
        } else if (response.code() == 401) {
            // If the refresh call itself returns a non-2xx code, the failure is reported to
            // apiResult through the catch block.
            Timber.tag("Token Expired -> ").e(" refreshing token")

                // Create api call for refresh token api
                val refreshTokenResponse = Repository.refreshTokenMethod()

                // Check whether request was successful or not
                if (refreshTokenResponse.code() == 200 || refreshTokenResponse.code() == 201) {

                    // Fetching New Token
                    val token = (refreshTokenResponse.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?
                    val refreshToken = token?.token
                    // The new token is written to the cached user and used to rebuild Retrofit
                    // before the retry, so the replay carries it.
                    Timber.tag("Token Refreshed -> ").e(" token updated")

                    // Cache the new token on Singleton Instance
                    CacheManager.userResponse?.authToken = refreshToken

                    // Refresh the retrofit builder again
                    Repository.getRetrofit(refreshToken.toString())

                    // Create api call for the previous api
                    val retryApiResponse = method()

                    // check whether the api call was successful or not
                    if (retryApiResponse.code() == 200 || retryApiResponse.code() == 201) {
                        withContext(Dispatchers.Main) {

                            //handle success cases
                            notifyAppUpdateHttpSuccess(retryApiResponse, apiResult)
                        }
                    } else {
                        // A second failure after refresh is not retried again; it goes through the
                        // catch block.
                        throw Exception("Unauthorized")
                    }
                } else {
                    throw Exception("Unauthorized")
                }

        }
        else if (response.code() == 408) {
            // Only 408 is routed to the timeout handler; every other non-2xx, non-401 code falls
            // through to the generic error handler.
            AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
            withContext(Dispatchers.Main) {

                //handle time out
                notifyAppUpdateError(response, apiResult)
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
            withContext(Dispatchers.Main) {

                //handle errors
                notifyAppUpdateErrorResponse(response, apiResult)
            }
        }
    } catch (e: Exception) {

        //handle exception
        withContext(Dispatchers.Main) { notifyAppUpdateException(apiResult, e) }
    }
}
