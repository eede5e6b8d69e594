/*
 * Tracks validation error flags for the profile screen's fields.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

data class ScreenProfileState(
    val hasProfessionError: Boolean = false,
    val hasPersonalityError: Boolean = false,
    val hasNameError: Boolean = false
) {
    /**
     * True only when no flag is set, so a default instance is valid.
     */
    val isValid: Boolean
        get() = !hasNameError && !hasPersonalityError && !hasProfessionError
}
