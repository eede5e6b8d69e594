/*
 * Fetches one user by id through Repository.appWebService and returns the raw Retrofit response
 * unchanged.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.UserDto

import retrofit2.Response

suspend fun getUserRequest(id:String): Response<BaseResponse<UserDto?>?> {
    return Repository.appWebService.getUser(id)
}
