/*
 * Pairs each unit letter, C or F, with its full display name.
 */
package com.torsatro.pakweather.weathertoday.compose.models

enum class DisplayUnit(val value: String) {
    C("Centigrade"),
    F("Fahrenheit")
}
