/*
 * Orders the five steps of a profile setup flow, each carrying the string resource for its action
 * button. The steps move one at a time, and both ends are clamped. Progress dots light up
 * according to the current step.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.ui.theme.toolbar_icon_color

enum class SubProfileViews(val buttonTextId: Int) {
    LETS_CREATE_SCREEN(R.string.lets_go),
    GENDER_SCREEN(R.string.next),
    LANGUAGE_SCREEN(R.string.save_n_continue),
    NAME_SCREEN(R.string.finish),
    OUTRO_SCREEN(R.string.start);

    /**
     * On OUTRO_SCREEN the else branch keeps it there.
     */
    fun next(): SubProfileViews {
        return when (this) {
            LETS_CREATE_SCREEN -> GENDER_SCREEN
            GENDER_SCREEN -> LANGUAGE_SCREEN
            LANGUAGE_SCREEN -> NAME_SCREEN
            NAME_SCREEN -> OUTRO_SCREEN
            else -> OUTRO_SCREEN
        }
    }

    /**
     * On LETS_CREATE_SCREEN the else branch keeps it there.
     */
    fun previous(): SubProfileViews {
        return when (this) {
            OUTRO_SCREEN -> NAME_SCREEN
            NAME_SCREEN -> LANGUAGE_SCREEN
            LANGUAGE_SCREEN -> GENDER_SCREEN
            GENDER_SCREEN -> LETS_CREATE_SCREEN
            else -> LETS_CREATE_SCREEN
        }
    }

    /**
     * Example: on LANGUAGE_SCREEN, dots 0 and 1 take the toolbar color and dot 2 stays light gray.
     * NAME_SCREEN colors every index, while LETS_CREATE_SCREEN and OUTRO_SCREEN leave all dots
     * gray.
     */
    fun getDotColor(index: Int): Color = when {
        this == GENDER_SCREEN && index == 0 -> toolbar_icon_color
        this == LANGUAGE_SCREEN && index <= 1 -> toolbar_icon_color
        this == NAME_SCREEN -> toolbar_icon_color
        else -> Color.LightGray
    }
}
