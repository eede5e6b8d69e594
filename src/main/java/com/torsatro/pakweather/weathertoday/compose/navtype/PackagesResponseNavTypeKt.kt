/*
 * Exposes the single PackagesResponseNavType instance, wired to the library's default Parcelable
 * serializer for PackagesResponse; JvmName sets the generated Java class name.
 */
@file:JvmName("PackagesResponseNavTypeKt")

package com.torsatro.pakweather.weathertoday.compose.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.torsatro.pakweather.weathertoday.compose.subscription.models.PackagesResponse

val packagesResponseNavType =
    PackagesResponseNavType(DefaultParcelableNavTypeSerializer(PackagesResponse::class.java))
