/*
 * Runs a suspending request and hands its outcome to an ApiResult on the main dispatcher, choosing
 * a handler by HTTP status. A 401 triggers one token refresh, stores the new token in
 * CacheManager, calls getRetrofit with it and repeats the request. Statuses 408 and all others go
 * to analytics and then to separate error handlers. Exceptions thrown inside the try, including
 * the ones thrown here, all end in DeleteFavLocationException.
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

/**
 * method runs once, or a second time after a 401 followed by a successful refresh.
 */
class DeleteFavLocationCall<T>(
    private val method: suspend () -> Response<*>,
    private val apiResult: BaseRepository.ApiResult<T>
) {
    suspend operator fun invoke() {

        val response: Response<*>
        var retryResponse: Response<*>
        try {

            response = method()

            // Only 200 and 201 count as success, so a 204 falls to the last branch and is reported
            // as an error.
            if (response.code() == 200 || response.code() == 201) {
                withContext(Dispatchers.Main) {
                    return@withContext deleteFavLocationSuccess(response, apiResult)
                }
            } else if (response.code() == 401) {
                // Token expired: refresh it, then retry the call once
                Timber.tag("Token Expired -> ").e(" refreshing token")

                // If the refresh returns anything but 200 or 201, apiResult gets an error with
                // message "Unauthorized".
                val refreshResponse = Repository.refreshTokenMethod()

                if (refreshResponse.code() == 200 || refreshResponse.code() == 201) {

                    // The casts use as, so a body of another type throws and reaches the catch
                    // block; a null body or record gives a null token.
                    val token =
                        ((refreshResponse.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?)?.token

                    Timber.tag("Token Refreshed -> ").e("new token received")

                    // The token is cached and passed to getRetrofit before method() runs again.
                    CacheManager.getUserResponse()?.authToken = token

                    Repository.getRetrofit(token.toString())

                    retryResponse = method()

                    if (retryResponse.code() == 200 || retryResponse.code() == 201) {
                        withContext(Dispatchers.Main) {
                            return@withContext deleteFavLocationSuccessStatus(retryResponse, apiResult)
                        }

                    } else {
                        // Thrown inside the try, so the catch below passes it to
                        // DeleteFavLocationException with this message.
                        throw Exception("Unauthorized")
                    }

                } else {
                    throw Exception("Unauthorized")
                }

            } else if (response.code() == 408) {

                // A 408 gives the event name "Api_FailedWithCode_408".
                AnalyticsType.log(
                    event = "Api_FailedWithCode_" + response.code()
                )
                withContext(Dispatchers.Main) {
                    return@withContext deleteFavLocationError(apiResult, response)
                }

            } else {

                AnalyticsType.log(
                    event = "Api_FailedWithCode_" + response.code()
                )

                withContext(Dispatchers.Main) {
                    return@withContext deleteFavLocationErrorCopy(apiResult, response)
                }

            }

        } catch (e: Exception) {
            // Every branch, including this one, calls its handler on Dispatchers.Main.
            withContext(Dispatchers.Main) {
                DeleteFavLocationException(apiResult, e).invoke()
            }
        }

    }

}
