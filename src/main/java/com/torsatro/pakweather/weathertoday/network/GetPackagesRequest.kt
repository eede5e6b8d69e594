/*
 * Fetches packages for one cell number through Repository.appWebService and returns the raw
 * Retrofit response, leaving status handling to the caller.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse
import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

class GetPackagesRequest(private val cellNo: String){
    suspend operator fun invoke(): Response<BaseResponse<PackagesResponse>> {
        return Repository.appWebService.getPackages(cellNo)
    }
}
