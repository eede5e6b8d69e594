/*
 * Runs a suspending Retrofit call and routes its outcome to an ApiResult callback on the main
 * dispatcher. Status 200 or 201 goes to onSuccess with the record, msg and success fields of a
 * BaseResponse body. A 401 triggers a token refresh, stores the new token on the cached user,
 * rebuilds Retrofit and invokes method a second time. All other codes go to onError after an
 * analytics event.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

internal suspend fun <T> changePackageCallApi(
    method: suspend () -> Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {
        val resp = method()

        // A null body passes nulls for all three values, but a body of another type makes the cast
        // throw, which ends in the catch block.
        if (resp.code() == 200 || resp.code() == 201) {
            withContext(Dispatchers.Main) {
                apiResult.onSuccess((resp.body() as BaseResponse<*>?)?.record as T?, (resp.body() as BaseResponse<*>?)?.msg, (resp.body() as BaseResponse<*>?)?.success)
            }
            return
        }

        if (resp.code() == 408) {
            AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
            withContext(Dispatchers.Main) {
                apiResult.onError(resp.message(), resp.code())
            }
            return
        }

        // If the refresh itself returns a code other than 200 or 201, that failure is reported
        // through onError.
        if (resp.code() == 401) {
            Timber.tag("Token Expired -> ").e(" refreshing token")

            // Refresh the token and retry the request
            val loginResponse = Repository.refreshTokenMethod()

            if (loginResponse.code() == 200 || loginResponse.code() == 201) {
                val refreshedToken = (loginResponse.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?
                val token = refreshedToken?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")

                // The token is saved and Retrofit rebuilt before the retry, so the retry carries
                // the new token only if method looks up the service again.
                CacheManager.getUserResponse()?.authToken = token
                Repository.getRetrofit(token.toString())

                // Retry the request with the new token
                val resp1 = method()

                if (resp1.code() == 200 || resp1.code() == 201) {
                    withContext(Dispatchers.Main) {
                        // Here the third argument is the HTTP isSuccessful flag, not the body's
                        // success field used on the first attempt.
                        apiResult.onSuccess((resp1.body()as BaseResponse<*>?)?.record as T?,(resp1.body()as BaseResponse<*>?)?.msg, resp1.isSuccessful )
                    }
                } else {
                    // The catch block below turns this into an onError call with the message
                    // Unauthorized.
                    throw Exception("Unauthorized")
                }
            } else {
                withContext(Dispatchers.Main) {
                    apiResult.onError(loginResponse.message(), loginResponse.code())
                }
            }

        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
            withContext(Dispatchers.Main) {
                apiResult.onError(resp.message(), resp.code())
            }
        }
    } catch (ex: Exception) {
        withContext(Dispatchers.Main) {
            // The code passed here comes from ApiError.getCodeFromException, not from an HTTP
            // status.
            apiResult.onError(ex.message.toString(), ApiError.getCodeFromException(ex))
            if (ex is InterruptedException) AnalyticsType.API_TIME_OUT.log()

            Timber.tag("BaseRepository").e("getResponse() " + UserResponse::class.java.name)
        }
    }
}
