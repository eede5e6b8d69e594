package com.torsatro.pakweather.weathertoday.network.response

/** One labelled row of the debugging-info list. */
data class KeyVal(val key: String, val value: String)
