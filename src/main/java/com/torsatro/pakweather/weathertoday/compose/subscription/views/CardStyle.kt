/*
 * Holds the badge background, badge text and price text colors of a subscription card.
 */
package com.torsatro.pakweather.weathertoday.compose.subscription.views

import androidx.compose.ui.graphics.Color

data class CardStyle(
    val badgeBg: Color,
    val badgeTextClr: Color,
    val priceTextClr: Color,
)
