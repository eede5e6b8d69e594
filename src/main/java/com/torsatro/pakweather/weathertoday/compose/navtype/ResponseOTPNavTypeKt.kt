/*
 * Provides the one shared ResponseOTPNavType, using the library's default Parcelable serializer
 * for ResponseOTP, under a fixed Java class name.
 */
@file:JvmName("ResponseOTPNavTypeKt")

package com.torsatro.pakweather.weathertoday.compose.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.torsatro.pakweather.weathertoday.compose.login.models.ResponseOTP

val responseOTPNavType =
    ResponseOTPNavType(DefaultParcelableNavTypeSerializer(ResponseOTP::class.java))
