/*
 * Pairs each personality constant with its display string value.
 */
package com.torsatro.pakweather.weathertoday.compose.models

enum class PersonalityType(val value: String) {
    SIMPLISTIC("Simplistic"),
    ANIMATED("Animated")
}
