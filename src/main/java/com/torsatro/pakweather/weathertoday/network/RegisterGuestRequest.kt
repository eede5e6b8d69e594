/*
 * Passes the guest uid to registerGuest and returns the raw Retrofit response without checking its
 * status.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import retrofit2.Response

suspend fun BaseRepository.registerGuestRequest(
    services: WebServices, uid: String
): Response<BaseResponse<UserResponse?>> {
    return services.registerGuest(
        uid
    )
}
