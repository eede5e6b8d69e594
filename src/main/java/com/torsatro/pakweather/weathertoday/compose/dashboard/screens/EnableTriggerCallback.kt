/*
 * An ApiResult callback whose onError only hands the message and code on to ApiResult's default
 * handling.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.network.BaseRepository

class EnableTriggerCallback : BaseRepository.ApiResult<Any> {

    override fun onError(message: String, code: Int) {
        super.onError(message, code)
    }
}
