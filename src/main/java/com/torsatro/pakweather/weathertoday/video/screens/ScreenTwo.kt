/*
 * Draws a full-size weather summary: a location and date block in the top-end corner, and at the
 * bottom an orange "right now" tab above a white rounded card. The card shows a condition icon,
 * the temperature, the feels-like value and the wind value. The function keeps no state; each
 * value is passed in and formatted with string templates, and placement comes from Box alignment
 * plus ConstraintLayout references.
 */
package com.torsatro.pakweather.weathertoday.video.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.torsatro.pakweather.weathertoday.R

import java.util.Locale

@Composable
fun ScreenTwo(iconId: Int, temperature: Float, feelsLike: Float, wind: Float, location: String) {
    val currentLocale = Locale.getDefault()
    // True only when the default locale equals a locale built from the language "ur" alone; the
    // result only switches the word order of the feels-like text.
    val isUrdu = currentLocale == Locale("ur")
    Box(modifier = Modifier.fillMaxSize()) {

        // Drawn first inside the Box, so the bottom Column is stacked above it wherever the two
        // overlap.
        LocationDateView(Modifier.align(Alignment.TopEnd).padding(24.dp), location)
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Outer start padding of 36dp against the card's 24dp puts the tab 12dp in from the
            // card's left edge; the background comes before the inner padding, so the orange fill
            // covers the 8dp by 4dp inset around the text.
            Text(
                text = stringResource(id = R.string.right_now),
                modifier = Modifier
                    .padding(start = 36.dp)
                    .background(Color(0xFFFFB000), RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .padding(8.dp, 4.dp),
                style = TextStyle(color = Color.White, fontSize = 16.sp),
            )
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
            ) {
                // Each reference is bound once through constrainAs; the text constraints below
                // point at icon, tvFeelsLike and tvWindSpeed by these names.
                val (icon, tvTemperature, tvFeelsLike, tvWindSpeed) = createRefs()
                Image(
                    painter = painterResource(id = iconId),
                    contentDescription = "",
                    modifier = Modifier
                        .size(80.dp)
                        .constrainAs(icon) {
                            // Linking both top and bottom to the parent centres the 80dp icon
                            // vertically; the padding after size insets the image inside that 80dp
                            // box.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(start = 16.dp),
                )

                // Temperature text
                Text(
                    text = "$temperature°",
                    modifier = Modifier
                        .constrainAs(tvTemperature) {
                            // The temperature begins just past the icon's end edge. Kotlin's Float
                            // formatting always shows a decimal, so 25f reads "25.0°" and 25.5f
                            // reads "25.5°".
                            start.linkTo(icon.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(start = 16.dp),
                    style = TextStyle(
                        color = Color.DarkGray,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    ),
                )

                // Feels-like text; Urdu puts the value before the label
                Text(
                    text = if (isUrdu) "$feelsLike° ${stringResource(id = R.string.feels_like)} " else "${stringResource(id = R.string.feels_like)} $feelsLike°",
                    modifier = Modifier
                        .constrainAs(tvFeelsLike) {
                            // This bottom-to-top link and the wind text's top-to-bottom link form
                            // a vertical chain, so the two lines sit centred as a stack against
                            // the card's end edge.
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(tvWindSpeed.top)
                        }
                        .padding(start = 16.dp, end = 16.dp),
                    style = TextStyle(color = Color.DarkGray, fontSize = 14.sp),
                )

                Text(
                    text = "$wind ${stringResource(id = R.string.speed_unit)}",
                    modifier = Modifier
                        .constrainAs(tvWindSpeed) {
                            end.linkTo(parent.end)
                            top.linkTo(tvFeelsLike.bottom)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(start = 16.dp, end = 16.dp),
                    style = TextStyle(color = Color.DarkGray, fontSize = 14.sp),
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewScreenTwo() {
    // With these values the card reads "25.5°", a feels-like line with 28.5°, and "12.0" followed
    // by the speed unit, with an empty location string.
    ScreenTwo(R.drawable.ic_rain_day, 25.5f, 28.5f, 12.0f, "")
}
