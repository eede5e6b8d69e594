/*
 * Builds the app's Compose theme from two Material 3 color schemes, a composition local that
 * carries CustomColors, and the WeatherWalaTheme wrapper that installs them. Screens wrapped in
 * WeatherWalaTheme read the standard color roles from MaterialTheme.colorScheme and the extra
 * colors from LocalExtendedColors.current. The wrapper provides the local first and nests
 * MaterialTheme inside it, so content sees both.
 */
package com.torsatro.pakweather.weathertoday.compose.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

/**
 * This fallback is what any composable outside a provider reads, and it sets all four colors to
 * the same gray. Because the local is static, changing the provided value recomposes the whole
 * provided subtree instead of tracking individual reads.
 */
val LocalExtendedColors = staticCompositionLocalOf {
		CustomColors(
				content=Color(0xFFC1C1C1),
				component =Color(0xFFC1C1C1),
				background= Color(0xFFC1C1C1),
				surface=Color(0xFFC1C1C1)
		)
}
/**
 * Only primary is named, and every later argument binds by position to lightColorScheme's
 * parameters from onPrimary through scrim. Adding or removing one argument shifts every following
 * color into a different role.
 */
internal val LightColors = lightColorScheme(
    primary = md_theme_light_primary,
     md_theme_light_onPrimary,
     md_theme_light_primaryContainer,
     on_primary_container_light,
      md_theme_light_inversePrimary,
     md_theme_light_secondary,
    on_secondary_light,
     on_secondary_container_light,
     md_theme_light_onSecondaryContainer,
     md_theme_light_tertiary,
    on_tertiary_light,
     md_theme_light_tertiaryContainer,
     md_theme_light_onTertiaryContainer,
     background_light,
     on_background_light,
     surface_light,
     on_surface_light,
     surface_variant_light,
     on_surface_variant_light,
     md_theme_light_surfaceTint,
     md_theme_light_inverseSurface,
     md_theme_light_inverseOnSurface,
     md_theme_light_error,
     md_theme_light_onError,
     md_theme_light_errorContainer,
     md_theme_light_onErrorContainer,
     outline_light,
 outline_variant_light,

     light_scrim
)
/**
 * These arguments are positional like LightColors but one shorter, so scrim keeps
 * darkColorScheme's default. By position, lightGray10 lands in background and lightGray90 in
 * onBackground, while darkGray30 fills both surfaceVariant and outlineVariant.
 */
internal val DarkColors = darkColorScheme(
    primary = md_theme_dark_primary,
     md_theme_dark_onPrimary,
     md_theme_dark_primaryContainer,
     md_theme_dark_onPrimaryContainer,
     md_theme_dark_inversePrimary,
     md_theme_dark_secondary,
     md_theme_dark_onSecondary,
     md_theme_dark_secondaryContainer,
     md_theme_dark_onSecondaryContainer,
     md_theme_dark_tertiary,
     md_theme_dark_onTertiary,
     md_theme_dark_tertiaryContainer,
     md_theme_dark_onTertiaryContainer,
     lightGray10,
     lightGray90,
     md_theme_dark_surface,
     md_theme_dark_onSurface,
     darkGray30,
     darkGray80,
     md_theme_dark_surfaceTint,
     md_theme_dark_inverseSurface,
     md_theme_dark_inverseOnSurface,
     md_theme_dark_error,
     md_theme_dark_onError,
     md_theme_dark_errorContainer,
     md_theme_dark_onErrorContainer,
     darkGray60,
     darkGray30

)
@Composable
fun WeatherWalaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The light scheme is used regardless of darkTheme.
    val colorScheme =LightColors

    val customColors = CustomColors(
        content=Color(0xFFC1C1C1),
        component = Color(0xFFC1C1C1),
        background= Color(0xFFC1C1C1),
        surface=Color(0xFFC1C1C1)
    )


    CompositionLocalProvider(
        LocalExtendedColors provides customColors
    ) {

    // Shapes() here is a fresh material3 Shapes with its own defaults, not the material Shapes
    // value from Shape.kt, which is a different type.
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = Shapes(),
        typography = typographyM3,
        content = content
    )
}
}
