/*
 * Runs a Retrofit request supplied as a lambda and passes its outcome to one of the notify helpers
 * on the main dispatcher. Codes 200 and 201 count as success. A 401 triggers one token refresh and
 * one retry, while 408 and all other codes are logged to analytics and reported as failures. Any
 * exception thrown along the way, including one raised on purpose, ends in notifyException.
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
 * callResponse is invoked a second time after a token refresh, so it must issue a new request on
 * each call rather than return a stored response.
 */
suspend fun <T> callAPI(
   callResponse: suspend () -> Response<*>,
    resp: BaseRepository.ApiResult<T>
) {
    try {
        val response = callResponse.invoke()
        // Only 200 and 201 count as success here; other 2xx codes such as 204 fall to the last
        // branch and are reported as HTTP failures.
        if (response.code() == 200 || response.code() == 201) {
            /*loading data on  main thread*/
            withContext(Dispatchers.Main) {
                notifySuccess(response, resp)
            }
        }
        else if(response.code() == 401)//Unauthorized and token expired
        {
            Timber.tag("Token Expired -> ").e(" refreshing token")
            // The refresh response is checked for 200/201 only; on any other code the original
            // response is reported through notifyHttpFailure.
            val responseRefereshToken = Repository.refreshTokenMethod.invoke()
            val tokenRefresh : String?
            if(responseRefereshToken.code() == 200|| responseRefereshToken.code() == 201)
           {
               //Token refreshed, retry the call
               tokenRefresh = ((responseRefereshToken.body() as BaseResponse<*>?)?.record as RefreshTokenResponse?)?.token
               Timber.tag("Token Refreshed -> ").e(" token updated")
               val userResponse = CacheManager.getUserResponse()
               // The new token is written into the cached user only when one exists; a null cached
               // user is skipped silently.
               userResponse?.setAuthToken(tokenRefresh)

               Repository.getRetrofit(tokenRefresh.toString())

               val response = callResponse.invoke()
               if (response.code() == 200 || response.code() == 201) {
                   withContext(Dispatchers.Main) {
                       notifyRetrySuccess(response, resp)
                   }
               }
               else  throw  Exception("Unauthorized")
           }
           else
           {
               withContext(Dispatchers.Main) {
                   notifyHttpFailure(resp, response)
               }
           }
        }
       else if (response.code() == 408) {
            AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")
            /*loading data on  main thread*/
            withContext(Dispatchers.Main) {
                notifyRequestTimeout(resp, response)
            }
        } else { AnalyticsType.log(event = "Api_FailedWithCode_${response.code()}")

            withContext(Dispatchers.Main) {
                notifyHttpFailure(resp, response)
            }
        }
    } catch (e: Exception) {
        /*loading data on  main thread*/
        withContext(Dispatchers.Main) {
            notifyException(resp, e)
        }
    }
}
