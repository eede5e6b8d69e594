/*
 * Keeps one shared composable that draws the fixed "Name" label; because it is stored in an object
 * field, every caller reuses the same lambda instance.
 */
package com.torsatro.pakweather.weathertoday.compose.videoReporting

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions

/* lambdas used in NameVR.kt */
object ComposableSingletonsNameVRKt {
    /**
     * Starts from labelLarge and overrides color, size and weight; the color is read from
     * MaterialTheme at composition time, so it follows whatever theme surrounds the caller.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = "Name",
            style =
                typographyM3.labelLarge.copy(
                    color = MaterialTheme.colorScheme.secondaryContainer,
                    fontSize = Extensions.getTextDp(16),
                    fontWeight = FontWeight.Normal,
                ),
        )
    }
}
