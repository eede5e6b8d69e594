/*
 * Sends a CreateQnRequest to the quick-notification trigger edit endpoint and returns the raw
 * Retrofit response, fitting the method parameter of editQnTriggerCallApi.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.alerts.models.CreateQnRequest
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

suspend fun editQnTriggerRequest(request: CreateQnRequest): Response<BaseResponse<Any>> {
    return Repository.appWebService.editQuickNotificationTrigger(request)
}
