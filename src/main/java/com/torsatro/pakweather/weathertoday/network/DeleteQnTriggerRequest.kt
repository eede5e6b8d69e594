/*
 * Wraps the deleteQuickNotificationTrigger web service call for one user id and trigger id. Its
 * invoke has the same shape as the request lambda that DeleteQnTriggerApiCall takes.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal class DeleteQnTriggerRequest(
    private val userId: String,
    private val triggerId: String
) {
    suspend operator fun invoke(): Response<BaseResponse<Any>> {
        return Repository.appWebService.deleteQuickNotificationTrigger(userId, triggerId)
    }
}
