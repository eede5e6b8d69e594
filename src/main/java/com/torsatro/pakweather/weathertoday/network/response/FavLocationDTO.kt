/*
 * Carries one location's weather record: coordinates, locality, hourly entries, upcoming rain or
 * snow, nowcast and units, along with identifiers and timestamps.
 */
package com.torsatro.pakweather.weathertoday.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every nested type
 * must also be parcelable; both lists default to empty rather than null.
 */
@Parcelize
data class FavLocationDTO(
    val __v: Int? = 0,
    val _id: String? = "",
    val date: String? = "",
    val distance: Double? = 0.0,
    val hourly: List<HourlyDto> = listOf(),
    val lat: Double? = null,
    val locality: Locality? = null,
    val long: Double? = 0.0,
    val nextRainSnow: List<NextRainSnow> = listOf(),
    val nowcast: NowcastDto?=null,
    val poi: String? = null,
    val reqArea: String? = null,
    val source: String? = null,
    val stationID: String? = null,
    val time: String? = null,
    val timeStamp: String? = null,
    val units: UnitsDto?=null
) : Parcelable
