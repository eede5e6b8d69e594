/*
 * Wraps a feedback request and, when executed, posts it through the shared web service and returns
 * the raw Retrofit response.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.models.BaseResponse
import com.torsatro.pakweather.weathertoday.network.requests.FeedbackRequest
import retrofit2.Response

class SendFeedbackCall(private val data: FeedbackRequest) {

    suspend fun execute(): Response<BaseResponse<Any>> {
        return Repository.appWebService.sendFeedback(data)
    }
}
