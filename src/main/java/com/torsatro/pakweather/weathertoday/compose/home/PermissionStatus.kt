/*
 * Two-state result of a permission check: GRANTED or NOT_GRANTED.
 */
package com.torsatro.pakweather.weathertoday.compose.home

enum class PermissionStatus {
    GRANTED,
    NOT_GRANTED
}
