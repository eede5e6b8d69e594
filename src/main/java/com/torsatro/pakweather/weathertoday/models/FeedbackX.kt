/*
 * A selectable feedback option whose selection flips on each toggle.
 */
package com.torsatro.pakweather.weathertoday.models

data class FeedbackX(val name: String? = "", var isSelected: Boolean = false) {
    fun toggleSelected() {
        isSelected = !isSelected
    }
}
