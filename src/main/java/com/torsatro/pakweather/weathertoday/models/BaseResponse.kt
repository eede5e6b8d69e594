/*
 * Generic response envelope: success flag, two message strings and a typed record.
 */
package com.torsatro.pakweather.weathertoday.models

data class BaseResponse<out T>(
    val success: Boolean = false,
    val message: String = "",
    val msg: String = "",
    val record:T,
)
