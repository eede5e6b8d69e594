/*
 * Holds one shared composable lambda that shows a prompt from string resources in the medium label
 * style from typographyM3.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3

internal object ComposableSingletonsScreenFeedbackKt {
    /**
     * Being an object field, it is one instance reused by every caller.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.tell_us_how_we_can_improve), style = typographyM3.labelMedium)
    }
}
