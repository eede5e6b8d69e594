/*
 * Builds one shared nav type that lets the LocationStatus enum travel as a navigation argument,
 * keyed by the enum's Java class.
 */
package com.torsatro.pakweather.weathertoday.compose.navtype

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.torsatro.pakweather.weathertoday.models.LocationStatus

val locationStatusEnumNavType = DestinationsEnumNavType(LocationStatus::class.java)
