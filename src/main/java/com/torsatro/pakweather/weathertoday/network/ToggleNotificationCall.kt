/*
 * Sends a ToggleNotifReq through Repository's web service and returns the raw Retrofit response,
 * leaving status handling to callers.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.models.ToggleNotifReq
import retrofit2.Response

internal suspend fun toggleNotificationCall(body: ToggleNotifReq): Response<BaseResponse<Any>> =
    Repository.appWebService.toggleNotification(body)
