/*
 * Sends an UpdateLocationRequest through Repository's web service and returns the raw response,
 * leaving status-code handling to callers.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.requests.UpdateLocationRequest
import retrofit2.Response

internal suspend fun updateCurrentLocationRequest(data: UpdateLocationRequest): Response<BaseResponse<Any>> {
    val response = Repository.appWebService.updateCurrentLocation(data)
    return response
}
