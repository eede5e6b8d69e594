package com.torsatro.pakweather.weathertoday.models

/** A JSON body carrying only an id, e.g. {"id": userId} for ww-alert/get-user-notifications. */
data class Id(val id: String)
