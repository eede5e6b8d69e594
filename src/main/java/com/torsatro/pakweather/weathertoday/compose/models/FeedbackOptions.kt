/*
 * Maps each of three feedback choices to the drawable resource id of its icon.
 */
package com.torsatro.pakweather.weathertoday.compose.models

import com.torsatro.pakweather.weathertoday.R

enum class FeedbackOptions(val iconId: Int) {
    HAPPY(R.drawable.ic_smile),
    NOT_HAPPY(R.drawable.ic_sad),
    NEUTRAL(R.drawable.ic_neutral),
}
