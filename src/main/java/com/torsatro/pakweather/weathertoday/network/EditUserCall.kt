/*
 * Sends the edit request through Repository's shared web service and returns the raw Retrofit
 * response unchecked, leaving status handling to callers.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.requests.EditUserRequest
import com.torsatro.pakweather.weathertoday.network.response.UserDto
import retrofit2.Response

suspend fun editUserCall(user: EditUserRequest): Response<BaseResponse<UserDto?>?> =
  Repository.appWebService.editUser(user)
