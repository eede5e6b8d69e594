/*
 * Sends a favourite-location save request through the repository's web service and returns the raw
 * Retrofit response, the same type addFavLocationCallApi expects from its method.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.requests.FavLocationRequest
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO
import retrofit2.Response

suspend fun saveFavLocationCall(request: FavLocationRequest): Response<BaseResponse<WeatherLocationDTO>> =
    Repository.appWebService.saveFavLocation(request)
