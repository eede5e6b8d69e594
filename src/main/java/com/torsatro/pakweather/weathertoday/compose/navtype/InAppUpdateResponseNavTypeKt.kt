/*
 * Holds the single shared InAppUpdateResponseNavType, built with the library's default Parcelable
 * serializer for that class; JvmName fixes the Java-visible class name.
 */
@file:JvmName("InAppUpdateResponseNavTypeKt")

package com.torsatro.pakweather.weathertoday.compose.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.torsatro.pakweather.weathertoday.network.response.InAppUpdateResponse

val inAppUpdateResponseNavType =
    InAppUpdateResponseNavType(DefaultParcelableNavTypeSerializer(InAppUpdateResponse::class.java))
