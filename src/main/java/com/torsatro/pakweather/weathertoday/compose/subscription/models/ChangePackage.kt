/*
 * Immutable request record pairing cellno and userID with the previous and new package numbers;
 * source defaults to 4.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription.models

data class ChangePackage(
    val cellno: String,
    val previousPackage: Int,
    val newPackage: Int,
    val network_type: Int? = null,
    val userID: String,
    val source: Int = 4,
    val carrier: String? = null
)
