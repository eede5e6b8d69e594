/*
 * Sends an UpdateFcmReq through Repository's appWebService and returns the result.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.compose.models.UpdateFcmReq

suspend fun updateFcmRequest(body: UpdateFcmReq) = Repository.appWebService.updateFCM(body)
