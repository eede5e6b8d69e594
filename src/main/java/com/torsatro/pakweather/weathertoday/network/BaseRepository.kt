/*
 * Runs network calls and hands back results either as a response object with error fields or
 * through an ApiResult callback, so callers never see a thrown exception. callApi runs a blocking
 * call and folds any failure into the returned object. callAPI, callAPIx and callAPITesting each
 * launch the call on an IO coroutine, return at once, and report to the callback on the main
 * dispatcher. callAPI and callAPITesting unwrap a BaseResponse envelope, and on a 401 they refresh
 * the token once through Repository and repeat the call. The companion builds two Retrofit clients
 * that share a base address, timeouts and interceptors but send different basic-auth credentials.
 */
package com.torsatro.pakweather.weathertoday.network

import android.util.Log
import com.bumptech.glide.load.HttpException
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.base.Application
import com.torsatro.pakweather.weathertoday.dialogs.ApiError
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.models.BasicResponse
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Subclasses must supply refreshTokenMethod, but the call helpers below invoke the refresh through
 * Repository rather than through this instance.
 */
open abstract class BaseRepository {
    /**
     * Both methods have default bodies, so an implementer overrides only what it needs. onSuccess
     * does nothing by default and onError only logs.
     */
    interface ApiResult<T> {
        fun onSuccess(data: T?, message: String?, success: Boolean?) {
        }

        /**
         * The code is an HTTP status or a local code whose value depends on the helper: 0, -1, -2,
         * or whatever ApiError.getCodeFromException returns.
         */
        fun onError(message: String, code: Int) {
            Timber.tag("onError").e("-------------------API RESULT-------------------")
            Timber.tag("message -> ").e(message)
            Timber.tag("code -> ").e(code.toString())
        }
    }

    /**
     * T needs a public no-argument constructor, because the fallback object is created before the
     * call. A failure to construct it is outside the try and propagates to the caller.
     */
    inline fun <reified T : BasicResponse> callApi(method: () -> T): T {
        // This blank instance is returned only when method throws. On success it is replaced by
        // method's own result.
        var response = T::class.java.newInstance()
        try {
            response = method.invoke()
        } catch (e: HttpException) {
            Timber.tag("BaseRepository")
                .e("getResponse() " + T::class.java.getName())
            // This takes the status code carried by the exception, so callers can check errorCode
            // the same way as for a server error.
            response.errorCode = e.statusCode
            response.errorMessage = e.message
        } catch (e: Exception) {
            // Any other exception gets errorCode 1, which marks a failure that had no HTTP status.
            response.errorCode = 1
            response.errorMessage = e.message
        }

        return response
    }

    /**
     * Returns before the request runs. A fresh CoroutineScope is created on each call and is not
     * stored anywhere, so nothing here cancels it.
     */
    inline fun <reified T> callAPI(
        apiResult: ApiResult<T>,
        noinline method: suspend () -> Response<out BaseResponse<T?>?>
    ) {
        // This outer try only covers launching the coroutine. Failures inside the coroutine go to
        // the inner catch instead, and this path reports code 0.
        try {
            Timber.tag("CALLED ->").i(" callAPI()")
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = method.invoke()
                    // Only 200 and 201 count as success. For example, a 204 falls through to the
                    // final else and is reported through onError with code 204.
                    if (response.code() == 200 || response.code() == 201) {
                        withContext(Dispatchers.Main) {
                            apiResult.onSuccess(
                                response.body()?.record,
                                response.body()?.msg,
                                response.body()?.success
                            )
                        }
                    } else if (response.code() == 408) {
                        // Logs an event name built from the status, such as
                        // Api_FailedWithCode_408, then reports the failure exactly as the final
                        // else branch does.
                        AnalyticsType.log(
                            event = "Api_FailedWithCode_" + response.code()

                        )
                        withContext(Dispatchers.Main) {
                            apiResult.onError(response.message(), response.code())
                        }
                    } else if (response.code() == 401) {
                        // Expired token: refresh it once and retry the call
                        Timber.tag("Token Expired -> ").e(" refreshing token")
                        // The refresh runs on the same IO coroutine, and its response must also be
                        // 200 or 201 before the retry happens.
                        val refreshedJwtToken = Repository.refreshTokenMethod.invoke()
                        if (refreshedJwtToken.code() == 200 || refreshedJwtToken.code() == 201) {
                            val token = refreshedJwtToken.body()?.record?.token
                            Timber.tag("Token Refreshed -> ").e(" token updated")
                            // If there is no cached user, the safe call skips storing the token,
                            // but the client rebuild and the retry still go ahead.
                            CacheManager.getUserResponse()?.authToken = token
                            Repository.getRetrofit(token.toString())
                            // The call is retried only once. A second 401 or any other non-success
                            // throws, and the catch below reports it. On this path the success
                            // flag comes from isSuccessful, not from the body's success field.
                            val tempResponse = method.invoke()
                            if (tempResponse.code() == 200 || tempResponse.code() == 201) {
                                withContext(Dispatchers.Main) {
                                    apiResult.onSuccess(
                                        tempResponse.body()?.record,
                                        tempResponse.body()?.msg,
                                        tempResponse.isSuccessful
                                    )
                                }
                            } else {
                                throw Exception("Unauthorized")
                            }
                        } else {
                            throw Exception("Unauthorized")
                        }
                    } else {
                        AnalyticsType.log(
                            event = "Api_FailedWithCode_" + response.code()
                        )
                        withContext(Dispatchers.Main) {
                            apiResult.onError(response.message(), response.code())
                        }
                    }
                } catch (e: Exception) {
                    // The thrown Unauthorized exceptions also end up here. The code comes from
                    // ApiError.getCodeFromException, and the timeout analytics event is logged
                    // only for InterruptedException.
                    withContext(Dispatchers.Main) {
                        apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
                        if (e is InterruptedException) {
                            AnalyticsType.API_TIME_OUT.log()
                        }
                        Timber.tag("BaseRepository")
                            .e("getResponse() " + T::class.java.getName())

                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("BaseRepository")
                .e("getResponse() " + T::class.java.getName())
            apiResult.onError(e.message.toString(), 0)
        }
    }

    /**
     * The response body is T itself, not an envelope, so onSuccess always gets the fixed message
     * "success" and true. There is no token refresh: a 401 is reported like any other failing
     * status.
     */
    inline fun <reified T> callAPIx(
        apiResult: ApiResult<T>,
        noinline method: suspend () -> Response<T?>
    ) {
        try {
            Timber.tag("CALLED ->").i(" callAPI()")
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = method.invoke()
                    Timber.tag("Response -> ").d(response.body().toString())
                    if (response.code() == 200 || response.code() == 201) {
                        withContext(Dispatchers.Main) {
                            apiResult.onSuccess(response.body(), "success", true)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            apiResult.onError(response.message(), response.code())
                        }
                    }
                } catch (e: TimeoutException) {
                    // TimeoutException is caught before the general Exception because it is a
                    // subclass. Code -2 tells the caller it was a timeout, and every other
                    // exception reports -1.
                    Log.e("BaseRepository", "Timeout bhai" + T::class.java.getName())
                    withContext(Dispatchers.Main) {
                        apiResult.onError(e.message.toString(), -2)
                    }
                } catch (e: Exception) {
                    Log.e("BaseRepository", "getResponse() " + T::class.java.getName())
                    withContext(Dispatchers.Main) {
                        apiResult.onError(e.message.toString(), -1)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("BaseRepository", "getResponse() " + T::class.java.getName())
            apiResult.onError(e.message.toString(), -1)
        }
    }

    /**
     * Follows the same 401 refresh-and-retry path as callAPI, but has no 408 branch and sends no
     * analytics. Exceptions map to -2 or -1 instead of to codes from ApiError.
     */
    inline fun <reified T> callAPITesting(apiResult: ApiResult<T>, noinline method: suspend () -> Response<BaseResponse<T?>?>) {
        try {
            Timber.tag("CALLED ->").e(" callAPITesting()")
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = method.invoke()
                    if (response.code() == 200 || response.code() == 201) {
                        withContext(Dispatchers.Main) {
                            apiResult.onSuccess(
                                response.body()?.record,
                                response.body()?.msg,
                                response.body()?.success
                            )
                        }
                    } else if(response.code() == 401) {
                        Timber.tag("Token Expired -> ").e(" refreshing token")
                        val refreshedJwtToken = Repository.refreshTokenMethod.invoke()
                        if (refreshedJwtToken.code() == 200 || refreshedJwtToken.code() == 201) {
                            val token = refreshedJwtToken.body()?.record?.token
                            Timber.tag("Token Refreshed -> ").e(" token updated")
                            CacheManager.getUserResponse()?.authToken = token
                            Repository.getRetrofit(token.toString())
                            val tempResponse = method.invoke()
                            if (tempResponse.code() == 200 || tempResponse.code() == 201) {
                                withContext(Dispatchers.Main) {
                                    apiResult.onSuccess(
                                        tempResponse.body()?.record,
                                        tempResponse.body()?.msg,
                                        tempResponse.isSuccessful
                                    )
                                }
                            } else {
                                throw Exception("Unauthorized")
                            }
                        } else {
                            throw Exception("Unauthorized")
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            apiResult.onError(response.message(), response.code())
                        }
                    }
                } catch (e: TimeoutException) {
                    Log.e("BaseRepository", "Timeout bhai" + T::class.java.getName())
                    withContext(Dispatchers.Main) {
                        apiResult.onError(e.message.toString(), -2)
                    }
                } catch (e: Exception) {
                    Log.e("BaseRepository", "getResponse() " + T::class.java.getName())
                    withContext(Dispatchers.Main) {
                        apiResult.onError(e.message.toString(), -1)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("BaseRepository", "getResponse() " + T::class.java.getName())
            apiResult.onError(e.message.toString(), -1)
        }
    }

    /**
     * The response record carries the new token that the 401 handling reads as record.token.
     */
    abstract val refreshTokenMethod: suspend () -> Response<BaseResponse<RefreshTokenResponse>>

    companion object {
        // Application.context and the SSL socket factory are unwrapped with !!, so the first
        // access to the companion throws if the context is not yet set. callTimeout limits the
        // whole call to 10 seconds, and that includes connecting and reading. OkHttp application
        // interceptors run in the order they are added, so the logger sees each request before the
        // basic-auth header is attached.
        private val httpClientB = OkHttpClient.Builder().addInterceptor(
            HttpLoggingInterceptor().
                setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(BasicAuthInterceptor(Credentials.username, Credentials.password))
            .addInterceptor(ChuckerInterceptor(Application.context!!))
            .callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).sslSocketFactory(sslSocketFactory(Application.context!!)!!, trustManager())
            .build()

        // Uses httpClientB, so every request made through this client carries the Credentials
        // pair.
        val retrofitB: Retrofit = Retrofit.Builder()
            .baseUrl(BaseUrls.of("https://internalservices.torsatro.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClientB)
            .build()

        // Builds its own OkHttpClient with the same settings but the GeoCredentials pair. Because
        // it is a separate client, it does not share httpClientB's connection pool.
        val retrofitC: Retrofit = Retrofit.Builder()
            .baseUrl(BaseUrls.of("https://internalservices.torsatro.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder().addInterceptor(
                    HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                    .addInterceptor(BasicAuthInterceptor(GeoCredentials.username, GeoCredentials.password))
                    .addInterceptor(ChuckerInterceptor(Application.context!!))
                    .callTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).sslSocketFactory(sslSocketFactory(Application.context!!)!!, trustManager())
                    .build()
            )
            .build()
    }
}
