/*
 * Top-level read-only Compose `Color` constants with no shared mutable state and no required call
 * order. Each literal is a 32-bit ARGB value whose top byte is alpha, so `FF` means fully opaque.
 * The constants fall into brand colors, generic light-scheme colors, a `md_theme_light_*` and
 * `md_theme_dark_*` pair of Material role sets, and app-specific UI colors. Several names share a
 * value but are separate vals, so editing one never changes another.
 */
package com.torsatro.pakweather.weathertoday.compose.ui.theme

import androidx.compose.ui.graphics.Color

// Brand Colors
val ColorWhite = Color(0xFFFFFFFF)
/**
 * `colorPrimary` has the same value as `md_theme_light_primary`, `md_theme_light_surfaceTint` and
 * `md_theme_dark_inversePrimary`. A brand-color change has to be repeated in each of them.
 */
val colorPrimary = Color(0xFF0651DE)
val colorSecondary = Color(0xFF397DFF)
val colorTertiary = Color(0xFFFFB000)
val colorSkyBlue = Color(0xFF00A3FF)

// Light Material Colors
val background_light = Color(0xFFF9F9F9)
val surface_light = Color(0xFFFFFFFF)
val surface_variant_light = Color(0xFFF6F6F6)
val outline_light = Color(0xFF5F6174)
val outline_variant_light = Color(0xFFB4B4B4)
val on_primary_container_light = Color(0xFF7B7E97)
val on_secondary_container_light = Color(0xFF8F8F8F)
val on_tertiary_container_light = Color(0xFFB4B4B4)
val light_scrim = Color(0xFF474A5E)
val on_secondary_light = Color(0xFF234EA1)
val on_tertiary_light = Color(0xFF001B60)
val on_surface_light = Color(0xFF7B7E97)
val on_background_light = Color(0xFF5F6174)
val on_surface_variant_light = Color(0xFFB4B4B4)

// Main Theme
val md_theme_light_primary = Color(0xFF0651DE)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFDBE1FF)
val md_theme_light_onPrimaryContainer = Color(0xFF00164D)
val md_theme_light_secondary = Color(0xFF335BAE)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFD9E2FF)
val md_theme_light_onSecondaryContainer = Color(0xFF001946)
val md_theme_light_tertiary = Color(0xFF4A58A9)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFDEE0FF)
val md_theme_light_onTertiaryContainer = Color(0xFF00105C)
/**
 * This value matches `errorColor` further down. The two are independent vals.
 */
val md_theme_light_error = Color(0xFFEA5349)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFFEFBFF)
val md_theme_light_onBackground = Color(0xFF1B1B1F)
val md_theme_light_surface = Color(0xFFFEFBFF)
val md_theme_light_onSurface = Color(0xFF1B1B1F)
val md_theme_light_surfaceVariant = Color(0xFFF1F1F1)
val md_theme_light_onSurfaceVariant = Color(0xFF949494)
val md_theme_light_outline = Color(0xFF767680)
val md_theme_light_inverseOnSurface = Color(0xFFE9E9E9)
val md_theme_light_inverseSurface = Color(0xFF303034)
val md_theme_light_inversePrimary = Color(0xFFB5C4FF)
val md_theme_light_shadow = Color(0xFF000000)
val md_theme_light_surfaceTint = Color(0xFF0651DE)
val md_theme_light_outlineVariant = Color(0xFFC6C6D0)
val md_theme_light_scrim = Color(0xFF000000)

// Dark Theme
val md_theme_dark_primary = Color(0xFFB5C4FF)
val md_theme_dark_onPrimary = Color(0xFF00297B)
val md_theme_dark_primaryContainer = Color(0xFF003CAC)
val md_theme_dark_onPrimaryContainer = Color(0xFFDBE1FF)
val md_theme_dark_secondary = Color(0xFFB0C6FF)
val md_theme_dark_onSecondary = Color(0xFF002C70)
val md_theme_dark_secondaryContainer = Color(0xFF124295)
val md_theme_dark_onSecondaryContainer = Color(0xFFD9E2FF)
val md_theme_dark_tertiary = Color(0xFFBAC3FF)
val md_theme_dark_onTertiary = Color(0xFF172778)
val md_theme_dark_tertiaryContainer = Color(0xFF313F90)
val md_theme_dark_onTertiaryContainer = Color(0xFFDEE0FF)
val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
/**
 * `1B1B1F` is the dark `background`, `surface` and `inverseOnSurface`, and also the light
 * `onBackground` and `onSurface`, so foreground and background tones swap between the sets.
 */
val md_theme_dark_background = Color(0xFF1B1B1F)
val md_theme_dark_onBackground = Color(0xFFE4E2E6)
val md_theme_dark_surface = Color(0xFF1B1B1F)
val md_theme_dark_onSurface = Color(0xFFE4E2E6)
val md_theme_dark_surfaceVariant = Color(0xFF45464F)
val md_theme_dark_onSurfaceVariant = Color(0xFFC6C6D0)
val md_theme_dark_outline = Color(0xFF8F909A)
val md_theme_dark_inverseOnSurface = Color(0xFF1B1B1F)
val md_theme_dark_inverseSurface = Color(0xFFE4E2E6)
val md_theme_dark_inversePrimary = Color(0xFF0651DE)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFFB5C4FF)
val md_theme_dark_outlineVariant = Color(0xFF45464F)
val md_theme_dark_scrim = Color(0xFF000000)

// Custom Theme
val indicator_color = Color(0xFFC2C3CE)
val separator_color = Color(0xFFEDEDED)
val separator_color_2 = Color(0xFFDEDEDE)
val stroke_color = Color(0xFF9295B5)

// Main UI Colors
val light_background = Color(0xFFF1F1F1)
val gray_text = Color(0xFF929292)
val dock_color = Color(0xFF011B60)
val unread_indicator = Color(0xFF5588FFF)
val read_indicator = Color(0xFFDADADA)
val toolbar_icon_color = Color(0xFF2F80ED)
/**
 * This is the same value as primaryBlue2, but the two are independent constants.
 */
val seed = Color(0xFF0952DF)

// Grayscale & Text Colors
val lightGray99 = Color(0xFFF2F2F2)
val lightGray90 = Color(0xFFE6E6E6)
val lightGray10 = Color(0xFF1A1A1A)
val darkGray90 = Color(0xFFE2E3E9)
val darkGray30 = Color(0xFF434556)
val darkGray50 = Color(0xFF70738F)
val darkGray60 = Color(0xFF8D8FA5)
val darkGray80 = Color(0xFFC6C7D2)

// Theme & Branding Colors
val primaryBlue2 = Color(0xFF0952DF)
val lightText = Color(0xFF7B7E97)
val LightText2 = Color(0xFFCBCBCB)
val darkText = Color(0xFF001B60)
val darkText2 = Color(0xFF5F6174)

// Other UI Colors
val textMain = Color(0xFF234EA1)
val HeadingLight = Color(0xFF858795)
val polygonOutline = Color(0xFF3A7CFF)
/**
 * Alpha `0x40` is 64/255, about 25% opacity, so whatever lies beneath shows through this fill.
 * `polygonOutline` stays fully opaque.
 */
val polygonFill = Color(0x40D4E2F9)

/**
 * `lightBackground` equals `backgroundColor`, and `White` equals `ColorWhite`. They are kept as
 * separate constants.
 */
val lightBackground = Color(0xFFE5E5E5)
val White = Color(0xFFFFFFFF)

val orangeIcon = Color(0xFFFFB000)
val dividerColor = Color(0xFFE0E0E0)
val msGrey = Color(0xFFF4F4F4)
val AlertRed = Color(0xFFFF5A5A)
val alertRedLight = Color(0xFFFF7D75)

val GradientDayUpper = Color(0xFF71A2D4)
val GradientDayLower = Color(0xFFBADEFF)

val backgroundColor = Color(0xFFE5E5E5)
val lightGray = Color(0xFFF0F0F0)
/**
 * Both use RGB `C4C4C4` and differ only in alpha. `0x40` gives about 25% opacity and `0x80` gives
 * 128/255, about 50%, so the selected state is twice as opaque.
 */
val notSelectedBg = Color(0x40C4C4C4)
val SelectedBg = Color(0x80C4C4C4)

val Gray = Color(0xFFB6B9D1)
/**
 * severityNormal has the same value as colorTertiary and orangeIcon, kept as separate constants.
 */
val severityNormal = Color(0xFFFFB000)
val severityHigh = Color(0xFFFF613F)
val severityLow = Color(0xFF46CA85)

val errorColor = Color(0xFFEA5349)

/**
 * Each metric has a Start and End pair. `RainChancesEnd` and `WindSpeedStart` share `FF7A01`.
 * `heatIndexStart` and `heatIndexEnd` (`FFA900`, `FF7A00`) differ from the `RainChances` pair only
 * in the last blue digit.
 */
val HumidityStart = Color(0xFFACF412)
val HumidityEnd = Color(0xFFDBFF01)

val RainChancesStart = Color(0xFFFFA901)
val RainChancesEnd = Color(0xFFFF7A01)

val WindSpeedStart = Color(0xFFFF7A01)
val WindSpeedEnd = Color(0xFFFF3E01)

val heatIndexStart = Color(0xFFFFA900)
val heatIndexEnd = Color(0xFFFF7A00)
