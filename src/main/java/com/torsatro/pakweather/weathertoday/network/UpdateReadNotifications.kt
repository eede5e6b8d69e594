/*
 * Sends the given string map to the web service's update-user-notifications endpoint and returns
 * the Retrofit response without checking its status.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import java.util.HashMap
import retrofit2.Response

internal suspend fun updateReadNotifications(hashMapData: HashMap<String, String>)
        : Response<BaseResponse<Any>> = Repository.appWebService.updateUserNotifications(
    hashMapData
)
