/*
 * Sends a delete-favourite-location body through Repository.appWebService and returns the raw
 * Retrofit response; invoke fits the suspend () -> Response<*> shape that DeleteFavLocationCall
 * takes.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.requests.DeleteFavLocationRequest

import retrofit2.Response

class DeleteFavLocationRequestCall(

    private val body: DeleteFavLocationRequest

) {
    suspend operator fun invoke(): Response<BaseResponse<Any>> {
        return Repository.appWebService.deleteFavLocation(body)
    }
}
