/*
 * Fetches the notification list for the given Id through the shared web service and returns the
 * raw Response, so callers check the status code themselves.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.models.Id
import com.torsatro.pakweather.weathertoday.network.response.BaseNotification

import retrofit2.Response

suspend fun notificationsRequest(body: Id): Response<BaseResponse<List<BaseNotification>>> {
    return Repository.appWebService.getNotifications(body)
}
