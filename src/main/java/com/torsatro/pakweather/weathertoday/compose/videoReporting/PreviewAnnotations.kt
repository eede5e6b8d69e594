package com.torsatro.pakweather.weathertoday.compose.videoReporting

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Multi-preview: the annotated composable is previewed in the light and the dark theme.
 */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
annotation class ThemePreviews

/**
 * Multi-preview for a whole page of the video-profile flow, on a phone-sized canvas.
 */
@Preview(showBackground = true, device = Devices.PIXEL_4)
annotation class PagePreview
