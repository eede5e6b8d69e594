/*
 * Callback for a location fix; a lambda can implement it because locationNotAvailable has an empty
 * default body.
 */
package com.torsatro.pakweather.weathertoday.compose.home

fun interface LocationListener {
    fun onLocation(lat: Double, lng: Double)
    fun locationNotAvailable() {}
}
