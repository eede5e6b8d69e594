/*
 * Appends url to the fixed appv8 base path and fetches the weather conditions list through the
 * shared web service, returning the raw Retrofit response.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.alerts.models.ConditionWeather
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

suspend fun BaseRepository.fetchWeatherConditions(
    url: String,
): Response<BaseResponse<List<ConditionWeather>>> {
    return Repository.appWebService.getWeatherConditions(BaseUrls.of("https://api.forecast.example/appv8/$url"))
}
