/*
 * Wraps a ChangePackage request so that invoking the object suspends while
 * Repository.appWebService.changePackage sends it, returning the raw Retrofit response with its
 * body unread.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.subscription.models.ChangePackage
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.UserResponse
import retrofit2.Response

internal class ChangePackageCall(private val request: ChangePackage) {

    suspend operator fun invoke(): Response<BaseResponse<UserResponse?>> {
        return Repository.appWebService.changePackage(request)
    }
}
