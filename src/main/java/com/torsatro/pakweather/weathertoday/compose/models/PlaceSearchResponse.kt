/*
 * Pairs a nullable searchWork string with a non-null list of places.
 */
package com.torsatro.pakweather.weathertoday.compose.models

data class PlaceSearchResponse(val searchWork: String? = null, val response: List<PlaceResponse>)
