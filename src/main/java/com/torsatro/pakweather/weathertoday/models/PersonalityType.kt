/*
 * Maps personality tags to enum values, each paired with its display string resource.
 */
package com.torsatro.pakweather.weathertoday.models

import androidx.annotation.StringRes

import com.torsatro.pakweather.weathertoday.R

enum class PersonalityType(val type: String, @StringRes val stringId: Int) {
    CASUAL("casual", R.string.casual),
    FORMAL("formal", R.string.formal);

    fun isFormal() = this == FORMAL
    fun isCasual() = this == CASUAL

    companion object {
        /**
         * Uppercases the name to match a constant, so "casual" gives CASUAL; any other input, such
         * as "x", falls back to FORMAL.
         */
        fun fromString(name: String): PersonalityType {
            return try {
                valueOf(name.uppercase())
            } catch (e: Exception) {
                FORMAL
            }
        }
    }
}
