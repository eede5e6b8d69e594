/*
 * Runs an edit-user request and routes its outcome to an ApiResult on the main dispatcher. Status
 * 200 or 201 goes to the body-success handler. A 401 refreshes the token, caches it, rebuilds
 * Retrofit with it and retries once. A 408 goes to the timeout handler and other codes go to the
 * error handler after an analytics event. Any exception, including the Unauthorized ones thrown
 * here, ends in the exception handler.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import com.torsatro.pakweather.weathertoday.utills.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

suspend fun <T> editUserCallApi(
  method: suspend () -> Response<BaseResponse<UserDto>>, apiResult: BaseRepository.ApiResult<T>
) {
  try {
    val resp = method()

    if (resp.code() == 200 || resp.code() == 201) {

      withContext(Dispatchers.Main) { editUserSuccessWithBody(resp, apiResult) }

    } else if (resp.code() == 401) {

      Timber.tag("Token Expired -> ").e(" refreshing token")

      // A 401 triggers one refresh; if the refresh itself fails, the catch below reports it.
      val refresh = Repository.refreshTokenMethod()

      if (refresh.code() == 200 || refresh.code() == 201) {
        val token = refresh.body()?.record?.token

        Timber.tag("Token Refreshed -> ").e(if (token != null) "token received" else "token missing")

        //Cache User
        CacheManager.userResponse?.authToken = token

        // The retry calls the same lambda, so it only sends the new token if method() reads
        // Repository's current service rather than one captured earlier.
        Repository.getRetrofit(token.toString())

        //Fresh API Call
        val response = method()

        if (response.code() == 200 || response.code() == 201) {

          // The retry reports through editUserSuccess, not through editUserSuccessWithBody as the
          // first attempt does.
          withContext(Dispatchers.Main) { editUserSuccess(response, apiResult) }
        } else {
          throw Exception("Unauthorized")
        }
      } else {
        throw Exception("Unauthorized")
      }
    } else {

      // For a 500 response the event name is Api_FailedWithCode_500.
      AnalyticsType.log(event = "Api" + "_" + "FailedWithCode" + "_" + resp.code())

      if (resp.code() == 408)
        withContext(Dispatchers.Main) { editUserTimeout(apiResult, resp) }
      else
        withContext(Dispatchers.Main) { editUserError(apiResult, resp) }
    }
  } catch (e: Exception) {
    withContext(Dispatchers.Main) { editUserException(apiResult, e) }
  }

}
