/*
 * Sends an OTP request through basicAuthAppService.generateOTP and returns the raw Retrofit
 * response without checking its status code.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.login.models.RequestOTP
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP
import com.torsatro.pakweather.weathertoday.models.BaseResponse

import retrofit2.Response

suspend fun requestOTP(otp: RequestOTP): Response<BaseResponse<ResponseOTP>> {
    return WebServicesProvider.basicAuthAppService.generateOTP(otp)
}
