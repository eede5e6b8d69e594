/*
 * Draws a fixed gray icon from a drawable resource; its null content description marks it as
 * decorative for accessibility services.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.torsatro.pakweather.weathertoday.R

internal object ComposableSingletonsDailyWeatherItemLambda1 : @Composable () -> Unit {
    @Composable
    override operator fun invoke () {
            Icon(
                painter = painterResource(id = R.drawable.ic_figma_lock),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 14.dp, bottom = 14.dp)
                    .size(50.dp)
                    .padding(12.dp),
                tint = Color(0xFF8F8F8F)
            )
    }
}
