/*
 * Fetches favourite locations for the given id through Repository.appWebService and returns the
 * raw Retrofit response, leaving status handling to the caller.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO

import retrofit2.Response

internal suspend fun favtLocationsRequest(id: String): Response<BaseResponse<List<WeatherLocationDTO>>> {
    val resp = Repository.appWebService.getFavtLocations(id)
    return resp
}
