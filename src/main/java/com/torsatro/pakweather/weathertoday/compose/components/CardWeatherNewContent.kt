/*
 * Renders a card's location header as one clickable line of text, taken from the first location
 * part of the card data and styled from the shared typography.
 */
package com.torsatro.pakweather.weathertoday.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.utills.Extensions

/**
 * Stores the card data and a click callback, and is itself a composable function of a Modifier, so
 * an instance can be passed wherever such content is expected.
 */
internal class CardWeatherNewContent(
    private val data: CardData.CardWeatherNewData,
    private val locationClick: () -> Unit,
) : @Composable (Modifier) -> Unit {

    // The passed modifier is not applied; the text always starts from a plain Modifier.
    @Composable
    override operator fun invoke (modifier: Modifier) {
                val weatherCardWebHeader = data.locationPartA
                // Starts from the medium label style, then overrides the size to 16 through the
                // Extensions textDp helper and the weight to W500.
                val textStyle = typographyM3.labelMedium.copy(
                    fontSize = with(Extensions) { 16.textDp },
                    fontWeight = FontWeight.W500
                )
                // Each tap runs locationClick directly, and the text uses the theme's onBackground
                // color with start alignment.
                Text(
                    text = weatherCardWebHeader,
                    modifier = Modifier.clickable(onClick = locationClick),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = textStyle,
                    textAlign = TextAlign.Start
                )
    }
}
