/*
 * Identifies a favourite location to delete; both ids default to empty strings.
 */
package com.torsatro.pakweather.weathertoday.network.requests

data class DeleteFavLocationRequest(
    val id: String="",
    val locationID: String = ""
)
