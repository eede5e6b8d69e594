/*
 * Holds one mutable flag per location-permission dialog, all false by default, so callers can flip
 * them in place.
 */
package com.torsatro.pakweather.weathertoday.compose.home

data class LocationPermStatus(
    var dialogLocationRationale: Boolean = false,
    var dialogPermissionDenied: Boolean = false,
    var dialogPermissionsSettings: Boolean = false
) {
    /**
     * Clears all three flags on this same instance rather than building a new one.
     */
    fun hideAll() {
        dialogLocationRationale = false
        dialogPermissionDenied = false
        dialogPermissionsSettings = false
    }
}
