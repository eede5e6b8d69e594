/*
 * Runs a suspending Retrofit request and sends its outcome to the ApiResult callbacks according to
 * the HTTP status, switching to the main dispatcher for each callback. A 200 or 201 goes to
 * handleYoutubeLinksBody. A 401 triggers one token refresh: the new token is stored, Retrofit is
 * rebuilt and the request is repeated once. A 408 or any other code is logged to analytics and
 * then reported. Any exception thrown along the way ends in handleYoutubeLinksException, including
 * the explicit Unauthorized ones.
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
import java.net.HttpURLConnection

class YoutubeLinksApiCall<T>(
    private val method: suspend () -> Response<*>,
    private val apiResult: BaseRepository.ApiResult<T>
) {
    suspend operator fun invoke() {
        try {
            // The method can run twice, once here and once after a refresh, so repeating it must
            // be harmless.
            var response: Response<*> = method()
            when (response.code()) {
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_CREATED -> {
                    withContext(Dispatchers.Main) { handleYoutubeLinksBody(response, apiResult) }
                }

                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    // Refresh the auth token, then retry the call once with it
                    Timber.tag("Token Expired -> ").e(" refreshing token")
                    // On failure of the refresh the method throws, so apiResult gets its callback
                    // from the exception handler.
                    response = Repository.refreshTokenMethod()
                    // A refresh that returns anything other than 200 or 201 becomes an exception,
                    // so the catch block reports it.
                    if (!(response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED)) throw Exception("Unauthorized")
                    val baseResponse = response.body() as BaseResponse<*>?
                    val token = (baseResponse?.record as RefreshTokenResponse?)?.token
                    Timber.tag("Token Refreshed -> ").e(if (token != null) "token received" else "no token")
                    CacheManager.userResponse?.authToken = token
                    // Because toString is called on a nullable value, a missing token is passed on
                    // as the string "null".
                    Repository.getRetrofit(token.toString())
                    response = method()
                    // Only one retry is made; a second 401 or any other failure is thrown as
                    // Unauthorized instead of triggering another refresh.
                    if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED) {
                        withContext(Dispatchers.Main) {
                            handleYoutubeLinksStatus(response, apiResult)
                        }
                    } else throw Exception("Unauthorized")
                }

                HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                    AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
                    withContext(Dispatchers.Main) { reportYoutubeLinksError(apiResult, response) }
                }

                else -> {
                    AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
                    withContext(Dispatchers.Main) { reportYoutubeLinksFailure(apiResult, response) }
                }
            }
        } catch (e: Exception) {
            // This also catches exceptions thrown by the callbacks that run on Main inside the
            // try.
            withContext(Dispatchers.Main) { handleYoutubeLinksException(apiResult, e) }
        }
    }
}
