/*
 * Queries the geo service's getPlaces2 with a search text and a latitude and longitude, returning
 * the raw Retrofit response without any status checks.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.models.PlaceSearchResponse
import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

suspend fun fetchPlaces(
    query: String,
    lat: Float,
    long: Float
): Response<BaseResponse<PlaceSearchResponse?>?> =
    Repository.geoService.getPlaces2(query, lat, long)
