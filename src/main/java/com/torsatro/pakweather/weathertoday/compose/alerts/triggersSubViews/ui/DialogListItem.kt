package com.torsatro.pakweather.weathertoday.compose.alerts.triggersSubViews.ui

/**
 * An entry that DialogListPicker can list, search and pick: the picker shows and filters on
 * getText(), and isSelected() marks the current choice.
 */
interface DialogListItem {
    /**
     * CommonListItem both shows and searches this text, ignoring case.
     */
    fun getText(): String
    fun isSelected(): Boolean
}
