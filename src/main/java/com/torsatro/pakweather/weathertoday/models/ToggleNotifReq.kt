/*
 * Pairs a phone string with the gNotif flag as one immutable request value.
 */
package com.torsatro.pakweather.weathertoday.models

data class ToggleNotifReq(
    val phone: String,
    val gNotif: Boolean
)
