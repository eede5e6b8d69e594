/*
 * Parcelable holder of otp, token, carrier and network_type, each nullable and defaulting to null.
 */
package com.torsatro.pakweather.weathertoday.compose.login.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseOTP(val otp: Int? = null, val token: String? = null, val carrier: String? = null, val network_type: Int? = null) : Parcelable
