/*
 * Sends a CreateQnRequest through createQuickNotificationTrigger on Repository.appWebService and
 * returns the raw Retrofit response, leaving every status check to the caller.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.alerts.models.CreateQnRequest
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal suspend fun createQnTriggerRequest(model: CreateQnRequest): Response<BaseResponse<Any>> {
    return Repository.appWebService.createQuickNotificationTrigger(
        model)
}
