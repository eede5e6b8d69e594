/*
 * Holds a login reply: its message, its success flag and the user record.
 */
package com.torsatro.pakweather.weathertoday.network.response

import androidx.annotation.Keep

@Keep
data class LoginResponse (
    val msg:String,
    var record:UserResponse,
    val success:Boolean,
)
