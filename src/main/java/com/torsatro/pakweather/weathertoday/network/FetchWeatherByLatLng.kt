/*
 * Builds a LatLngRequest from the given coordinates and locality and sends it through
 * Repository.weatherWebService. It returns the raw Retrofit response without checking it, so
 * status handling is left to the caller.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.requests.LatLngRequest
import com.torsatro.pakweather.weathertoday.network.response.Locality
import com.torsatro.pakweather.weathertoday.network.response.WeatherLocationDTO
import retrofit2.Response

internal suspend fun fetchWeatherByLatLng(
    lat: String?, lng: String?, locality: Locality?
): Response<BaseResponse<WeatherLocationDTO?>?> {
    return Repository.weatherWebService.getWeatherByLatLng(LatLngRequest(lat, lng, locality))
}
