/*
 * Describes a weather condition with an id, a pictocode and day labels in English and Urdu, and
 * lets it appear as a row in a dialog list.
 */
package com.torsatro.pakweather.weathertoday.compose.alerts.models

import com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui.DialogListItem

data class ConditionWeather(
    val _id: String? = null,
    val pictocode: Int = -1,
    val conditionEnglishDay: String? = null,
    val conditionUrduDay: String? = null
) : DialogListItem {
    override fun getText(): String {
        // Kotlin's nullable toString turns a missing English label into the text "null", not an
        // empty string.
        return conditionEnglishDay.toString()
    }

    /**
     * Always false, so the item never reports itself selected.
     */
    override fun isSelected(): Boolean {
        return false
    }

}
