/*
 * Runs a favourite-location request and reports the outcome through an ApiResult callback. The
 * passed method runs once, and on 200 or 201 the body's record, msg and success flag go to
 * onSuccess. On 401 the token is refreshed once and stored in the cached user response, Retrofit
 * is rebuilt with it, and method runs one more time. Other status codes are logged to analytics
 * and passed to onError. Any exception, including the thrown "Unauthorized", is also passed to
 * onError.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * method is invoked at most twice, the second time only after a 401 and a successful token
 * refresh; callbacks are always delivered on Dispatchers.Main, while method itself runs in the
 * caller's context.
 */
suspend fun <T> addFavLocationCallApi(method: suspend () -> Response<BaseResponse<WeatherLocationDTO>>, apiResult: BaseRepository.ApiResult<T>) {
    coroutineScope {
        // The try also covers the onSuccess calls, so an exception thrown by a callback lands in
        // the catch and triggers onError as well.
        try {
            val resp = method()
            // Api returned successfully
            if (resp.code() == 200 || resp.code() == 201) {
                withContext(Dispatchers.Main) {
                    val v: BaseResponse<WeatherLocationDTO>? = resp.body()
                    val res: WeatherLocationDTO? = v?.record
                    val successBody = resp.body()?.success
                    val msg: String? = resp.body()?.msg
                    // The cast to T is unchecked because T is erased, so a caller whose T is not
                    // WeatherLocationDTO only fails where it later uses the value.
                    apiResult.onSuccess(res as T?, msg, successBody)
                }
                //if token expires, refresh token and get response
            } else if (resp.code() == 401) {
                Timber.tag("Token Expired -> ").e(" refreshing token")
                // Only one refresh and one retry are attempted; if the refresh itself returns
                // neither 200 nor 201, onError is called through the catch below.
                val refreshTokenResponse = Repository.refreshTokenMethod()
                if (refreshTokenResponse.code() == 200 || refreshTokenResponse.code() == 201) {
                    val res = refreshTokenResponse.body()?.record
                    val newToken = res?.token
                    Timber.tag("Token Refreshed -> ").e(" token updated")
                    val response = CacheManager.userResponse
                    // If no user response is cached, the new token is not stored, but Retrofit is
                    // still rebuilt with it below.
                    response?.authToken = newToken
                    // A null token is turned into the text "null" by toString here.
                    Repository.getRetrofit(newToken.toString())
                    val newResp = method()
                    if (newResp.code() == 200 || newResp.code() == 201) {
                        withContext(Dispatchers.Main) {
                            val v: BaseResponse<WeatherLocationDTO>? = newResp.body()
                            val res: WeatherLocationDTO? = v?.record
                            // On the retry, success comes from the body's success flag, as in
                            // the first branch.
                            val successBody = newResp.body()?.success
                            val msg = newResp.body()?.msg
                            apiResult.onSuccess(res as T?, msg, successBody)
                        }
                    } else {
                        // Throwing sends this case to the catch, so onError gets its code from
                        // ApiError.getCodeFromException rather than the retry's HTTP status.
                        throw Exception("Unauthorized")
                    }
                } else {
                    throw Exception("Unauthorized")
                }
            } else if (resp.code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                AnalyticsType.log(event = "Api_FailedWithCode_" + resp.code())
                withContext(Dispatchers.Main) {
                    apiResult.onError(resp.message(), resp.code())
                }
            } else {
                AnalyticsType.log(event = "Api_FailedWithCode_" + resp.code())
                withContext(Dispatchers.Main) {
                    apiResult.onError(resp.message(), resp.code())
                }
            }
        }catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // A null exception message is passed as the text "null".
                apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
                // An InterruptedException is also logged as an API timeout, after onError has
                // already been called.
                if (e is InterruptedException) {
                    AnalyticsType.API_TIME_OUT.log()
                }
                Timber.tag("BaseRepository").e("getResponse() " + WeatherLocationDTO::class.java.name)
            }
        }
    }
}
