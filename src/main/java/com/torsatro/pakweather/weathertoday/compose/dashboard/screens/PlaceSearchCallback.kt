/*
 * Runs ApiResult's default success handling first, then passes the place list to the given
 * PlaceResult. A null response or null list becomes an empty list, so onResult always receives a
 * list.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.compose.models.PlaceResponse
import com.torsatro.pakweather.weathertoday.compose.models.PlaceResult
import com.torsatro.pakweather.weathertoday.compose.models.PlaceSearchResponse
import com.torsatro.pakweather.weathertoday.network.BaseRepository

class PlaceSearchCallback(private val result: PlaceResult) :
    BaseRepository.ApiResult<PlaceSearchResponse> {

    override fun onSuccess(data: PlaceSearchResponse?, message: String?, success: Boolean?) {
        super.onSuccess(data, message, success)
        // This line is what makes a missing response arrive as an empty list rather than null.
        val request = data?.response ?: listOf<PlaceResponse>()
        result.onResult(request)
    }
}
