package com.torsatro.pakweather.weathertoday.compose.utils

import android.content.Context
import com.torsatro.pakweather.weathertoday.utills.DimensionsUtils

/** Converts a measured size in pixels to dp, e.g. from onGloballyPositioned. */
fun Number.toDp(context: Context): Float = DimensionsUtils.convertPixelsToDp(toFloat(), context)

/**
 * Both functions would compile to a static toDp(Number, Context) in the same class; this JVM name
 * keeps them apart.
 */
@JvmName("toDpOf")
fun toDp(px: Number, context: Context): Float = px.toDp(context)
