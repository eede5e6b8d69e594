package com.torsatro.pakweather.weathertoday.compose.ui.theme

import androidx.compose.material.Typography
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.poppins

/** Material 2 type scale for the older widgets, in the same Poppins family as typographyM3. */
val typography = Typography(defaultFontFamily = poppins)
