/*
 * Starts the OTP verification request on the basic-auth service.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.start.models.RequestVerifyOTP

suspend fun verifyOtpOldRequest(request: RequestVerifyOTP) =
    WebServicesProvider.basicAuthAppService.verifyOTP(request)
