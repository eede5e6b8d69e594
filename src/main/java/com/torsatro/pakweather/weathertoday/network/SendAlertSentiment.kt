/*
 * Sends an alert sentiment request through callAPI, which handles the status routing and a
 * one-time token refresh on 401.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.network.requests.AlertSentimentRequest

suspend fun <T> sentimentApi(sentimentRequest: AlertSentimentRequest, apiResult: BaseRepository.ApiResult<T>) {
    callAPI({ Repository.appWebService.updateAlertSentiment(sentimentRequest) }, apiResult)
}
