/*
 * Implements BaseRepository.ApiResult<Any> by passing each success and error callback straight to
 * the interface's default implementations, adding no behavior of its own.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import com.torsatro.pakweather.weathertoday.network.BaseRepository

class VmHomeUpdateLocationApiResult : BaseRepository.ApiResult<Any> {
    override fun onSuccess(data: Any?, message: String?, success: Boolean?) {
        super.onSuccess(data, message, success)
    }

    override fun onError(message: String, code: Int) {
        super.onError(message, code)
    }
}
