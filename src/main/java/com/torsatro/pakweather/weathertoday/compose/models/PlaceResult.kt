/*
 * Declares a callback that receives a list of PlaceResponse results.
 */
package com.torsatro.pakweather.weathertoday.compose.models

interface PlaceResult {
    fun onResult(result: List<PlaceResponse>)
}
