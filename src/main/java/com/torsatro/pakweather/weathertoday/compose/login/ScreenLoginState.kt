package com.torsatro.pakweather.weathertoday.compose.login

import com.torsatro.pakweather.weathertoday.R

/**
 * What the phone-number login screen shows: the entered number, whether it is flagged as invalid,
 * and the line under the button (the OTP hint, or the error text).
 */
data class ScreenLoginState(
    val number: String = "",
    val isError: Boolean = false,
    val desc: String? = R.string.otp_desc.getStr(),
)
