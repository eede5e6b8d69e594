/*
 * Holds one response's UI state: only the loading flag and position are required, and the nullable
 * error and connection fields default to null.
 */
package com.torsatro.pakweather.weathertoday.compose.home

import com.torsatro.pakweather.weathertoday.compose.widgets.ConnectionStatus

data class ResponseStatus(
    val isLoading: Boolean,
    val position: Int,
    val isError: Boolean? = null,
    val heading: String = "",
    val message: String = "",
    val messageId: Int = -123,
    val isPakistan: Boolean = true,
    val connStatus: ConnectionStatus? = null
)
