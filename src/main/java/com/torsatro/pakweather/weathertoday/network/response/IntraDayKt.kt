@file:JvmName("IntraDayKt")

package com.torsatro.pakweather.weathertoday.network.response

/**
 * Maximum temperature of the "afternoon" part, or null if there is none.
 */
fun List<IntraDay>.afterNoon(): Float? =firstOrNull { it.daypartName == "afternoon" }?.maxTemp

/**
 * Minimum temperature of the "evening" part, or null if there is none.
 */
fun List<IntraDay>.evening(): Float? = firstOrNull { it.daypartName == "evening" }?.minTemp
