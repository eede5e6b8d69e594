/*
 * Fetches the quick-notification trigger list for the given user id through the shared web service
 * and returns Retrofit's raw response.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

internal suspend fun qnTriggersRequest(userId: String): Response<BaseResponse<List<QuickNotification>>> =
    Repository.appWebService.getQuickNotificationsTriggers(userId)
