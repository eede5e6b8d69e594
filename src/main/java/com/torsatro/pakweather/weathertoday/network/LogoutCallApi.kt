/*
 * Passes the outcome of a suspending Retrofit call to a BaseRepository.ApiResult callback. Status
 * 200 or 201 goes to onSuccess, any other status goes to onError with the response message and
 * code, and an exception goes to onError with a code from ApiError. On a 401 the token is
 * refreshed through Repository.refreshTokenMethod and stored in CacheManager.userResponse.
 * Repository.getRetrofit is then called with it and the same lambda is invoked once more. The
 * private helpers below build the callback arguments from the response.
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

// Runs the call, refreshing the auth token once on 401, and reports the outcome on the main thread.
internal suspend fun <T> logoutCallApi(
    method: suspend () -> retrofit2.Response<*>,
    apiResult: BaseRepository.ApiResult<T>
) {
    // A failed refresh, a failed retry and any exception from the call all end in the catch, so
    // they are reported through logoutFailure instead of escaping to the caller.
    try {

        val resp = method.invoke()

        // Only these two codes count as success, so another 2xx such as 204 falls through to the
        // generic error branch.
        if (resp.code() == 200 || resp.code() == 201) {
            // The callbacks are switched to the main dispatcher, so they run there whatever
            // dispatcher the caller used.
            withContext(Dispatchers.Main) {
                logoutSuccess(resp, apiResult)
            }
        } else if (resp.code() == 401) {
// 401 Unauthorized
            // call refresh token
            Timber.tag("Token Expired -> ").e(" refreshing token")
            val refreshResp = Repository.refreshTokenMethod()
            // If the refresh itself does not return 200 or 201, the call is reported through
            // logoutFailure as unauthorized.
            if (refreshResp.code() == 200 || refreshResp.code() == 201) {
                // The cast is unchecked, and a null body or record leaves newAuthToken null.
                val refreshResponse = refreshResp.body() as BaseResponse<RefreshTokenResponse>?
                val newAuthToken = refreshResponse?.record?.token
                Timber.tag("Token Refreshed -> ").e(" token updated")
                // If userResponse is null the token is not stored, but the retry still runs, and
                // the template below passes a null token as the text "null".
                CacheManager.userResponse?.authToken = newAuthToken
// retry the original call with the new auth token
                Repository.getRetrofit("$newAuthToken")
                val reLoginResp = method.invoke()
                // There is only one retry, so a second 401 or any other status besides 200 or 201
                // throws Unauthorized.
                if (reLoginResp.code() == 200 || reLoginResp.code() == 201) {
                    withContext(Dispatchers.Main) {
                        logoutRetrySuccess(reLoginResp, apiResult)
                    }
                } else {
                    throw Exception("Unauthorized")
                }
            } else {
                throw Exception("Unauthorized")
            }
        } else if (resp.code() == 408) {
            // A 408 gets its own branch, but logoutTimeout passes the same message and code as
            // logoutError.
            AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
            withContext(Dispatchers.Main) {
                logoutTimeout(apiResult, resp)
            }
        } else {
            AnalyticsType.log(event = "Api_FailedWithCode_${resp.code()}")
            withContext(Dispatchers.Main) {
                logoutError(apiResult, resp)
            }
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            logoutFailure(apiResult, e)
        }
    }
}

private fun <T> logoutSuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    // A null body makes all three arguments null, and the cast of record to T is unchecked, so a
    // type mismatch only shows where the caller uses it.
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        (resp.body() as BaseResponse<*>?)?.success
    )
}

private fun <T> logoutRetrySuccess(resp: Response<*>, apiResult: BaseRepository.ApiResult<T>) {
    // The third argument is resp.isSuccessful, not the body's success field, and it is true here
    // because only 200 or 201 reach this helper.
    apiResult.onSuccess(
        (resp.body() as BaseResponse<*>?)?.record as T?,
        (resp.body() as BaseResponse<*>?)?.msg,
        resp.isSuccessful
    )
}

private fun <T> logoutTimeout(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
    apiResult.onError(resp.message(), resp.code())
}

private fun <T> logoutError(apiResult: BaseRepository.ApiResult<T>, resp: Response<*>) {
    apiResult.onError(resp.message(), resp.code())
}

private fun <T> logoutFailure(apiResult: BaseRepository.ApiResult<T>, e: Exception) {
    // A null exception message becomes the text "null", and the Unauthorized exceptions thrown
    // above arrive with the message "Unauthorized".
    apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
    if (e is InterruptedException) {
        AnalyticsType.API_TIME_OUT.log()
    }
    Timber.tag("BaseRepository").e("getResponse() " + Any::class.java.name)
}
