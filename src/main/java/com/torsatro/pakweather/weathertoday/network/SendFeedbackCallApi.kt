/*
 * Runs a suspend API call and passes its outcome to an ApiResult on the main dispatcher. A 200 or
 * 201 goes to the record handler. A 401 refreshes the token, updates the cached user and the
 * Retrofit client, and repeats the call once. Other codes are logged to analytics and reported as
 * errors. Any exception thrown on the way, including the explicit Unauthorized ones, ends in the
 * exception handler.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber
import java.net.HttpURLConnection

/**
 * The method lambda runs once, or twice after a successful refresh, so it must be safe to repeat.
 */
class SendFeedbackCallApi<T>(private val method: suspend () -> Response<*>, private val apiResult: BaseRepository.ApiResult<T>){
    suspend fun execute(){
        try {
            var apiResponse = method()
            when(apiResponse.code()){
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_CREATED->{
                    withContext(Main) {
                        sendFeedbackWithRecord(apiResponse, apiResult)
                    }
                }
                // On 401 the token is refreshed once and the call repeated once; if the refresh
                // itself fails, the exception callback is invoked.
                HttpURLConnection.HTTP_UNAUTHORIZED->{
                    // Refresh the auth token and retry the call once
                    Timber.tag("Token Expired -> ").e(" refreshing token")
                    val refreshTokenResp = Repository.refreshTokenMethod()
                    if (refreshTokenResp.code() == HttpURLConnection.HTTP_OK
                        || refreshTokenResp.code() == HttpURLConnection.HTTP_CREATED
                    ) {
                        // The casts assume the refresh body is a BaseResponse wrapping a
                        // RefreshTokenResponse; the token is null when the body or record is null.
                        val token = ((refreshTokenResp.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?)?.token
                        Timber.tag("Token Refreshed -> ").e("new token received")
                        // This is a safe call, so with no cached user the new token is not stored
                        // there.
                        CacheManager.getUserResponse()?.authToken = token
                        // The client is rebuilt with the new token before the retry.
                        Repository.getRetrofit(token.toString())
                        apiResponse = method()
                        when (apiResponse.code()) {
                            HttpURLConnection.HTTP_OK,HttpURLConnection.HTTP_CREATED->{
                                withContext(Main) {
                                    sendFeedbackWithSuccessFlag(apiResponse, apiResult)
                                }
                            }
                            else -> throw  Exception("Unauthorized")
                        }
                    } else {
                        throw Exception("Unauthorized")
                    }
                }
                HttpURLConnection.HTTP_CLIENT_TIMEOUT->{
                    // For example, a 408 logs Api_FailedWithCode_408, the same event shape the
                    // else branch uses.
                    AnalyticsType.log(event = "Api_FailedWithCode_${apiResponse.code()}")
                    withContext(Main) {
                        reportSendFeedbackError(apiResult, apiResponse)
                    }
                }
                else -> {
                    AnalyticsType.log(event = "Api_FailedWithCode_${apiResponse.code()}")
                    withContext(Main) {
                        reportSendFeedbackError(apiResult, apiResponse)
                    }
                }
            }
        }catch (e: Exception){
            // This catches network failures as well as the thrown Unauthorized exceptions, and the
            // handler also runs on Main.
            withContext(Main) {
                reportSendFeedbackException(apiResult, e)
            }
        }
    }
}
