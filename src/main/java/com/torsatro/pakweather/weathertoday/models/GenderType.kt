/*
 * Maps gender tags to enum values, each paired with its display string resource.
 */
package com.torsatro.pakweather.weathertoday.models

import androidx.annotation.StringRes

import com.torsatro.pakweather.weathertoday.R

enum class GenderType(val type: String, @StringRes val stringId: Int) {
    MALE("male", R.string.male),
    FEMALE("female", R.string.female),
    OTHERS("others", R.string.prefer_not_say);

    fun isMale() = this == MALE
    fun isFemale() = this == FEMALE
    fun isOther() = this == OTHERS

    companion object {
        /**
         * Uppercases the tag to match a constant name, so "female" gives FEMALE; any unknown tag,
         * such as "x", falls back to MALE.
         */
        fun fromString(tag: String): GenderType {
            return try {
                valueOf(tag.uppercase())
            } catch (e: Exception) {
                MALE
            }
        }
    }
}
