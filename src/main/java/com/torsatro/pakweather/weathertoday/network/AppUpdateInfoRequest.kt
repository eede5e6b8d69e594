/*
 * Requests in-app update info for one version name from the app web service held by Repository.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.response.InAppUpdateResponse
import retrofit2.Response

internal suspend fun appUpdateInfoRequest(versionName: String): Response<BaseResponse<InAppUpdateResponse?>?> {
    // Returns the raw Retrofit response, so status checks are left to the caller.
    return Repository.appWebService.appUpdate(versionName)
}
