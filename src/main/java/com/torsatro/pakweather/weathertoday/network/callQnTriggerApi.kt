/*
 * Runs a network call and reports its outcome to an ApiResult on the main dispatcher. A 200 or 201
 * unwraps the BaseResponse body into onSuccess. A 401 fetches a new token, stores it in the cached
 * user, hands it to Repository.getRetrofit and runs the same call once more. Other codes and any
 * exception go to onError, and failed codes are also logged to analytics.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

suspend fun <T> callQnTriggerApi(
    method: suspend () -> Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        val response = method()

        // Only 200 and 201 count as success; any other 2xx code falls to the final else branch and
        // reaches onError.
        if (response.code() == 200 || response.code() == 201) {

            withContext(Dispatchers.Main) {
                val body = response.body() as BaseResponse<*>?
                apiResult.onSuccess(body?.record as T?, body?.msg, body?.success)

            }


        } else if (response.code() == 401) {// token expired
            Timber.tag("Token Expired -> ").e(" refreshing token")
            // The refresh is tried once, so a second 401 after it is not refreshed again.
            val tokenResponse = Repository.refreshTokenMethod()
            // If the refresh itself fails, onError receives the refresh response's message and code.
            if (tokenResponse.code() == 200 || tokenResponse.code() == 201) {

                // The new token is read from the record field of the refresh body; a missing body
                // or record leaves it null.
                val tokenTemp =
                    (tokenResponse.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?
                val token = tokenTemp?.token

                Timber.tag("Token Refreshed -> ").e("token received")
                CacheManager.getUserResponse()?.authToken = token
                Repository.getRetrofit(token.toString())


                // The same lambda runs a second time, so it must build a fresh request on each
                // call.
                val finalResponse = method()
                if (finalResponse.code() == 200 || finalResponse.code() == 201) {

                    withContext(Dispatchers.Main) {
                        // Unlike the first success path, the flag passed here comes from HTTP
                        // isSuccessful rather than the body's success field.
                        val body = finalResponse.body() as BaseResponse<*>?
                        apiResult.onSuccess(body?.record as T?, body?.msg, finalResponse.isSuccessful)

                    }
                } else {
                    // This throw is caught below, so the caller gets onError with the message
                    // Unauthorized.
                    throw Exception("Unauthorized")
                }
            } else {
                withContext(Dispatchers.Main) {
                    apiResult.onError(tokenResponse.message(), tokenResponse.code())
                }
            }
        } else if (response.code() == 408) {
            AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
            withContext(Dispatchers.Main) {
                apiResult.onError(response.message(), response.code())
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
            withContext(Dispatchers.Main) {
                apiResult.onError(response.message(), response.code())

            }
        }


    } catch (ex: Exception) {
        // Exceptions from either call, the refresh, the casts or the callbacks all end here, and
        // the error code comes from ApiError.getCodeFromException.
        withContext(Dispatchers.Main) {
            apiResult.onError(ex.message.toString(), ApiError.getCodeFromException(ex))
            if (ex is InterruptedException) {
                AnalyticsType.API_TIME_OUT.log()
            }
            Timber.tag("BaseRepository").e("getResponse() ${Any::class.java.name}")
        }
    }

}
