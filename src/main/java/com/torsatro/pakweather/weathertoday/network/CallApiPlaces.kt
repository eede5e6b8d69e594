/*
 * Runs a Retrofit call that returns a BaseResponse wrapper and reports the outcome to an ApiResult
 * callback on the main dispatcher. A 200 or 201 status hands record, msg and the body's success
 * flag to onSuccess. A 401 status refreshes the token once through Repository, stores it in
 * CacheManager, passes it to getRetrofit and repeats the call a single time. Other codes are
 * logged to analytics and passed to onError. Any exception, including a failed refresh or retry,
 * ends in onError with a code from ApiError.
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

/**
 * T is reified so that its class name can be logged in the catch block, and method may be invoked
 * twice, once more after a token refresh.
 */
suspend inline fun <reified T > callApiPlaces(
    crossinline method: suspend () -> Response<BaseResponse<T>>,
    apiResult: BaseRepository.ApiResult<Any>
) {

    try {
        val response = method()
        if (response.code() == 200 || response.code() == 201) {
            // Both the success and the error callbacks are delivered on Dispatchers.Main.
            withContext(Dispatchers.Main) {
                apiResult.onSuccess(
                    response.body()?.record,
                    response.body()?.msg,
                    response.body()?.success
                )
            }

        } else if (response.code() == 401) {
            // Refresh the auth token, rebuild the client and retry the call once
            Timber.tag("Token Expired -> ").e(" refreshing token")
            val response2 = Repository.refreshTokenMethod()
            if (response2.code() == 200 || response2.code() == 201) {
                val token = (response2 as Response<BaseResponse<RefreshTokenResponse>>).body()?.record?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")
                CacheManager.userResponse?.authToken = token
                Repository.getRetrofit(token.toString())
                // The repeat call runs only after getRetrofit has received the new token. A
                // non-2xx retry or refresh throws, and the catch below turns that into onError.
                val new = method()
                if (new.code() == 200 || new.code() == 201) {
                    withContext(Dispatchers.Main) {
                        // This branch reports Retrofit's isSuccessful, which is true here, instead
                        // of the body's success flag.
                        apiResult.onSuccess(new.body()?.record, new.body()?.msg, new.isSuccessful)
                    }
                } else throw Exception("Unauthorized")
            } else throw Exception("Unauthorized")
        } else {
            if (response.code() == 408) {
                // The event name embeds the status code, so a 408 logs Api_FailedWithCode_408.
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
        }


    }catch (e : Exception) {
        withContext(Dispatchers.Main) {
            apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
            // Only an InterruptedException also logs the API_TIME_OUT analytics event.
            if (e is InterruptedException)
                AnalyticsType.API_TIME_OUT.log()
            Timber.tag("BaseRepository").e("getResponse() ${T::class.java.name}")
        }
    }
}
