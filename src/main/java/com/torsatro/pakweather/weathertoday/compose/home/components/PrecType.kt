/*
 * Three constants, RAIN, SNOW and NOTHING, with no fields or behaviour of their own.
 */
package com.torsatro.pakweather.weathertoday.compose.home.components

enum class PrecType {
    RAIN,
    SNOW,
    NOTHING
}
