/*
 * Carries one weather reading's display data as a Parcelable. Only colorCode is required; every
 * other field defaults to null when not given.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WeatherParam(
    val colorCode: List<String>,
    val icon: Icon? = null,
    val ratio: Int? = null,
    val scale: List<String>? = null,
    val text: String? = null,
    val title: String? = null,
    val unit: String? = null,
    val value: Double? = null
): Parcelable
