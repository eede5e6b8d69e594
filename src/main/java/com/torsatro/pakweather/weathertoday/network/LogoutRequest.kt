/*
 * Sends a logout request for the given user ID through Repository.appWebService and returns the
 * raw Retrofit response.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.UserDto

internal suspend fun logoutRequest(userId: String): retrofit2.Response<BaseResponse<UserDto?>?>{
    return Repository.appWebService.logout(userId)
}
