/*
 * Builds the app's typography from a single font family: each weight, plus one italic, is mapped
 * to its own font resource. When a Text asks for a weight, Compose picks the face registered for
 * it; the only italic face is at Normal weight. typographyM3 then takes all fifteen Material 3
 * text styles from the library defaults and changes only their font family.
 */
package com.torsatro.pakweather.weathertoday.compose.auth.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.torsatro.pakweather.weathertoday.R

/** The app's one typeface, Poppins, in the weights shipped under res/font. */
val poppins = FontFamily(
    Font(R.font.poppins_thin, FontWeight.Thin),
    Font(R.font.poppins_extra_light, FontWeight.ExtraLight),
    Font(R.font.poppins_light, FontWeight.Light),
    Font(R.font.poppins_regular, FontWeight.Normal),
    Font(R.font.poppins_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.poppins_medium, FontWeight.Medium),
    Font(R.font.poppins_semi_bold, FontWeight.SemiBold),
    Font(R.font.poppins_bold, FontWeight.Bold),
    Font(R.font.popppins_extra_bold, FontWeight.ExtraBold)
)

/**
 * A default Typography is built once so each style below can copy its sizes, line heights and
 * letter spacing and swap only the font. A style not listed in typographyM3 would keep the
 * library's default font.
 */
private val defaults = Typography()

/** Material 3 type scale: the library's sizes and weights, set in Poppins. */
val typographyM3 = Typography(
    displayLarge = defaults.displayLarge.copy(fontFamily = poppins),
    displayMedium = defaults.displayMedium.copy(fontFamily = poppins),
    displaySmall = defaults.displaySmall.copy(fontFamily = poppins),
    headlineLarge = defaults.headlineLarge.copy(fontFamily = poppins),
    headlineMedium = defaults.headlineMedium.copy(fontFamily = poppins),
    headlineSmall = defaults.headlineSmall.copy(fontFamily = poppins),
    titleLarge = defaults.titleLarge.copy(fontFamily = poppins),
    titleMedium = defaults.titleMedium.copy(fontFamily = poppins),
    titleSmall = defaults.titleSmall.copy(fontFamily = poppins),
    bodyLarge = defaults.bodyLarge.copy(fontFamily = poppins),
    bodyMedium = defaults.bodyMedium.copy(fontFamily = poppins),
    bodySmall = defaults.bodySmall.copy(fontFamily = poppins),
    labelLarge = defaults.labelLarge.copy(fontFamily = poppins),
    labelMedium = defaults.labelMedium.copy(fontFamily = poppins),
    labelSmall = defaults.labelSmall.copy(fontFamily = poppins)
)
