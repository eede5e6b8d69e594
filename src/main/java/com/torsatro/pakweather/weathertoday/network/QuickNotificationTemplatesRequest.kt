/*
 * Fetches the quick notification templates through the shared Repository web service and returns
 * the raw Retrofit response, for a caller such as quickNotificationTemplatesCallApi to interpret.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.alerts.models.QuickNotification
import com.torsatro.pakweather.weathertoday.models.BaseResponse
import retrofit2.Response

suspend fun BaseRepository.requestQuickNotificationTemplates(): Response<BaseResponse<List<QuickNotification>>> {
    return Repository.appWebService.getQuickNotificationTemplates()
}
