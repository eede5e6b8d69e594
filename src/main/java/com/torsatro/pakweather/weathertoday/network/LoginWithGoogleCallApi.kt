/*
 * Runs a suspend API call and reports the outcome to call through Login handler objects invoked on
 * the main dispatcher. Only 200 or 201 counts as success. A 401 triggers a token refresh and one
 * retry. Other codes are logged to analytics, and any thrown exception ends in LoginException.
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
 * method may be invoked twice, so it must tolerate being repeated.
 */
suspend fun <T> loginWithGoogleCallApi(
    method: suspend () -> Response<*>,
    call: BaseRepository.ApiResult<T>
) {
    return try {
        val response = method.invoke()

        // A 204, for example, is not 401 or 408, so it falls through to LoginHttpFailure.
        if (response.code() == 200 || response.code() == 201) {
            withContext(Dispatchers.Main) { LoginBodySuccess(response, call).invoke() }
        } else {
            if (response.code() == 401) {
                Timber.tag("Token Expired -> ").e(" refreshing token")
                val tokenResponse = Repository.refreshTokenMethod()
                // If the refresh call itself fails, the original 401 is reported to call.
                if (tokenResponse.code() == 200 || tokenResponse.code() == 201) {
                    val newTokenResponse =
                        (tokenResponse.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?
                    val newToken = newTokenResponse?.token
                    Timber.tag("Token Refreshed -> ").e(" token refreshed")
                    // The new token is stored on the cached user, if any, and passed to
                    // Repository.getRetrofit before the retry.
                    CacheManager.getUserResponse()?.authToken = newToken
                    Repository.getRetrofit(newToken.toString())
                    val response2 = method.invoke()
                    if (response2.code() == 200 || response2.code() == 201) {
                        // A success on the retry goes to LoginStatusSuccess, not the
                        // LoginBodySuccess used on the first try.
                        withContext(Dispatchers.Main) { LoginStatusSuccess(response2, call).invoke() }
                    } else {
                        // The catch below turns this into a LoginException report.
                        throw Exception("Unauthorized")
                    }
                } else {
                    withContext(Dispatchers.Main) { LoginHttpFailure(call, response).invoke() }
                }
            } else if (response.code() == 408) {
                // This logs, for example, Api_FailedWithCode_408, and the error goes to
                // LoginHttpError instead of LoginHttpFailure.
                AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
                withContext(Dispatchers.Main) { LoginHttpError(call, response).invoke() }
            } else {
                AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
                withContext(Dispatchers.Main) { LoginHttpFailure(call, response).invoke() }
            }
        }
        Unit // Explicitly return Unit
    } catch (e: Exception) {
        // This also catches failures in the refresh call, the casts and the handlers themselves.
        withContext(Dispatchers.Main) { LoginException(call, e).invoke() }
        Unit // Explicitly return Unit
    }
}
