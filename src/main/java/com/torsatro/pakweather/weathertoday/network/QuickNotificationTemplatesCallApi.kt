/*
 * Runs a quick-notification-templates request given as a suspend lambda and routes the outcome to
 * a quickNotificationTemplates handler on the main dispatcher. A 200 or 201 response goes straight
 * to the success handler. A 401 triggers one token refresh, stores the new token on the cached
 * user, rebuilds Retrofit with it and calls the same lambda once more. Every exception, including
 * the Unauthorized ones thrown after a failed refresh or retry, ends in the catch and reaches the
 * exception handler.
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
 * method must be safe to call twice, because a 401 makes it run again after the refresh.
 */
suspend fun <T> BaseRepository.quickNotificationTemplatesCallApi(
    method: suspend () -> Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    try {

        val response = method()
        if (response.code() == 200 || response.code() == 201) {

            withContext(Dispatchers.Main) {
                quickNotificationTemplatesSuccess(response, apiResult)
            }

        } else if (response.code() == 401) {
            // When token expires we WILL get 401
            Timber.tag("Token Expired -> ").e(" refreshing token")
            val responseRefreshToken = Repository.refreshTokenMethod()
            // If the refresh itself fails, it throws and the catch below reports it.
            if (responseRefreshToken.code() == 200 || responseRefreshToken.code() == 201) {
                val refreshTokenDto =
                    responseRefreshToken.body() as BaseResponse<*>?
                val token =
                    (refreshTokenDto?.record as RefreshTokenResponse?)?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")

                val userResponse = CacheManager.getUserResponse()
                if (userResponse != null) {
                    userResponse!!.authToken = token
                }

                // This runs before the retry, so the second call of method happens only after
                // getRetrofit has been given the refreshed token.
                Repository.getRetrofit(token.toString())
                val response = method()

                if (response.code() == 200 || response.code() == 201) {
                    // Retry with the refreshed token succeeded
                    withContext(Dispatchers.Main) {
                        quickNotificationTemplatesRawSuccess(response, apiResult)
                    }

                } else {
                    // Retry failed as well, so the token is treated as invalid
                    throw Exception("Unauthorized")
                }
            } else throw Exception("Unauthorized")
        } else if (response.code() == 408) {
            // Both 408 and any other code are logged under the same event pattern, for example
            // Api_FailedWithCode_408, but each goes to a different handler.
            AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
            withContext(Dispatchers.Main) {
                quickNotificationTemplatesHttpError(apiResult, response)
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
            withContext(Dispatchers.Main) {
                quickNotificationTemplatesUnexpectedCode(apiResult, response)
            }
        }
    } catch (e: Exception) {
        // Only the handlers are switched to Dispatchers.Main. The network call itself runs on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            quickNotificationTemplatesException(apiResult, e)
        }
    }
}
