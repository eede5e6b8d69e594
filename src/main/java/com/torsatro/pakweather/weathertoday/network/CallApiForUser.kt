/*
 * Runs a user request and hands its outcome to apiResult through the user handle and report
 * helpers, always switching to Dispatchers.Main first. A 401 triggers one token refresh: the new
 * token goes into the cached user and to Repository.getRetrofit, and the request is invoked once
 * more. Every exception raised along the way, including the Unauthorized ones thrown here, ends in
 * reportUserCallException.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.BaseRepository.ApiResult
import com.torsatro.pakweather.weathertoday.network.response.RefreshTokenResponse
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.utills.CacheManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

import timber.log.Timber

suspend fun callApiForUser(
    method: suspend () -> Response<BaseResponse<UserDto>>,
    apiResult: ApiResult<UserDto> ) {
    try {
        val response = method.invoke()
        // Only 200 and 201 count as success; any other code, even another 2xx, takes a failure
        // branch.
        if (response.code() == 200 || response.code() == 201) {
            withContext(Dispatchers.Main) {

                handleUserRecordSuccess(response, apiResult)
            }
        } else if (response.code() == 401) {
            Timber.tag("Token Expired -> ").e(" refreshing token")
            val resp = Repository.refreshTokenMethod.invoke()
            // If the refresh itself fails, "Unauthorized" is raised, which the catch below
            // reports.
            if (resp.code() == 200 || resp.code() == 201) {
                // A missing body or record leaves tk null; a record of another type fails the cast
                // and lands in the catch.
                val tk = (resp.body()?.record as RefreshTokenResponse?)?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")
                // Only an existing cached user gets the new token; with none cached, it only
                // reaches getRetrofit.
                CacheManager.getUserResponse()?.apply {
                    authToken = tk
                }
                Repository.getRetrofit(tk.toString())
                // The request is retried exactly once; a second 401 is not refreshed again but
                // thrown as Unauthorized.
                val retryResponse = method.invoke()
                if (retryResponse.code() == 200 || retryResponse.code() == 201) {
                    withContext(Dispatchers.Main) {

                        handleUserFlagSuccess(retryResponse, apiResult)
                    }
                }else{
                    throw Exception("Unauthorized")
                }
            } else {
                throw Exception("Unauthorized")
            }
        } else if (response.code() == 408) {
            // 408 and all remaining codes log the same event, e.g. Api_FailedWithCode_408, but go
            // to different reporters.
            AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
            withContext(Dispatchers.Main) {

                reportUserHttpError(apiResult, response)
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_" + response.code())
            withContext(Dispatchers.Main) {

                reportUserHttpFailure(apiResult, response)
            }
        }
    } catch (e: Exception) {
        // Like every other branch, the report runs on the main dispatcher.
        withContext(Dispatchers.Main) {

            reportUserCallException(apiResult, e)
        }

    }
}
