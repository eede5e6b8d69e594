/*
 * Runs a suspend API call and delivers its outcome to an ApiResult, switching to Dispatchers.Main
 * for every callback. A 200 or 201 goes to onPackagesSuccessWithRecord. A 401 refreshes the token,
 * stores it in the cached user, rebuilds Retrofit and retries once. A 408 and other codes are
 * logged to analytics and go to separate failure handlers. Every exception, including the thrown
 * "Unauthorized", ends in onPackagesException.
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
 * method may run twice on a 401, so it must be safe to repeat.
 */
class GetPackagesCallApi<T>(
    private val method: suspend () -> Response<*>,
    private val apiResult: BaseRepository.ApiResult<T>
) {
    suspend operator fun invoke() {
        try {
            val resp = method()


            when {

                resp.code() == 200 || resp.code() == 201 -> {
                    withContext(Dispatchers.Main) {
                       onPackagesSuccessWithRecord(resp, apiResult)
                    }
                }

                resp.code() == 401 ->{
                    Timber.tag("Token Expired -> ").e(" refreshing token")

                    // refreshing user Token
                    val respRefreshToken = Repository.refreshTokenMethod()

                    // If the refresh call fails, it is thrown as an exception and reported
                    // through the exception handler.
                    if (respRefreshToken.code() == 200 || respRefreshToken.code() == 201) {

                        // A null body or record leaves token null.
                        val body = respRefreshToken.body() as BaseResponse<*>?


                        val responseRefreshToken =
                            body?.record as RefreshTokenResponse?

                        val token = responseRefreshToken?.token
                        Timber.tag("Token Refreshed -> ").e(" token updated")
                        // The cached user, if one exists, holds the new token before the client is
                        // rebuilt with it.
                        CacheManager.getUserResponse()?.authToken = token

                        Repository.getRetrofit(token.toString())

                        // There is only one retry. A non-2xx result throws, so it reaches
                        // onPackagesException rather than the failure handlers.
                        val resp1 = method()

                        // retry with the new token
                        if (resp1.code() != 200 && resp1.code() != 201) {
                            throw Exception("Unauthorized")
                        }
                        withContext(Dispatchers.Main) {
                            onPackagesSuccessWithFlag(resp1, apiResult)
                        }
                    } else {
                        throw Exception("Unauthorized")
                    }
                }
                else -> {
                    // Both branches log the same event, for example "Api_FailedWithCode_408". Only
                    // the handler differs.
                    if (resp.code() == 408) {
                        AnalyticsType.log(event = "Api_FailedWithCode_" + resp.code())
                        withContext(Dispatchers.Main) {
                            onPackagesFailure(apiResult, resp)
                        }
                    } else {
                        AnalyticsType.log(event = "Api_FailedWithCode_" + resp.code())
                        withContext(Dispatchers.Main) {
                            onPackagesFailureOther(apiResult, resp)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // This also catches failures from the refresh call and from the casts.
            withContext(Dispatchers.Main) {
                onPackagesException(apiResult, e)
            }
        }
    }
}
