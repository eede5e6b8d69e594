/*
 * Wraps one suspend call that passes a fixed lookup URL through BaseUrls.of to the shared web
 * service and returns the raw Retrofit response.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import java.util.HashMap
import retrofit2.Response

class HeaderApiRequest {
    // requests the MSISDN lookup endpoint
    suspend fun invoke(): Response<BaseResponse<HashMap<String, String>?>?> =
        Repository.appWebService.headerAPI(BaseUrls.of("http://app.forecast-service.example/getMsisdn"))
}
