/*
 * Reports a caught exception to apiResult.onError, using its message and a code from
 * ApiError.getCodeFromException. An InterruptedException also logs a timeout analytics event. An
 * error-level log tagged BaseRepository follows every call.
 */
package com.torsatro.pakweather.weathertoday.network

import com.torsatro.pakweather.weathertoday.analytics.AnalyticsType
import com.torsatro.pakweather.weathertoday.compose.models.PlaceSearchResponse
import com.torsatro.pakweather.weathertoday.dialogs.ApiError

import timber.log.Timber

class GetPlacesException<T> (private val apiResult: BaseRepository.ApiResult<T>, private val e: Exception) {

    operator fun invoke() {
        apiResult.onError(e.message.toString(), ApiError.getCodeFromException(e))
        if(e is InterruptedException){
            AnalyticsType.API_TIME_OUT.log()
        }
        Timber.tag("BaseRepository").e("getResponse() ${PlaceSearchResponse::class.java.name}")
    }

}
