/*
 * Draws a full-screen Compose layout with a location header in the top-right corner and, pinned to
 * the bottom, a white card listing tonight's and tomorrow's forecast icon and temperature. The
 * caller passes in both temperatures, both drawable ids, the location and the unit flag. The
 * composable only formats and places these values and keeps no state of its own. A preview
 * function at the end renders it with fixed sample values.
 */
package com.torsatro.pakweather.weathertoday.video.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsatro.pakweather.weathertoday.R

@Composable
fun ScreenThree(tonightTemp:Float,
                tomorrowTemp:Float,
                tonightIcon: Int,
                tomorrowIcon: Int,
                location: String,
                isCelcius:Boolean){
    // The unit label is read once from string resources and shared by both temperature texts, so
    // the two rows always show the same unit.
    val tempUnit = if (isCelcius) stringResource(id = R.string.celcius_unit)
    else stringResource(id = R.string.farenheit_unit)
    // A Box lets each child align on its own: the header goes to the top-right corner and the
    // forecast column to the bottom-left.
    Box(modifier = Modifier.fillMaxSize()) {
        LocationDateView(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(24.dp),
            location = location
        )
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The start padding of 36dp sits 12dp inside the card's 24dp inset. Only the top
            // corners are rounded, so the amber label looks like a tab on the card's top edge. The
            // padding before the background moves the fill, and the padding after it adds space
            // around the text.
            Text(text = stringResource(R.string.look_ahead),
                modifier = Modifier
                    .padding(start = 36.dp)
                    .background(
                        color = Color(0xFFFFB000),
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                style = TextStyle(
                    color = Color.White, fontSize = 16.sp
                )
            )
            // The padding comes before the background, so the white rounded fill is inset 24dp
            // from the sides and bottom instead of spanning the full width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .background(color = Color.White, shape = RoundedCornerShape(12.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start

                ) {
                    // The size is applied before the padding, so the 16dp start padding is taken
                    // from inside the 50dp box. The icon itself is drawn in the remaining 34dp of
                    // width.
                    Image(
                        painter = painterResource(id = tonightIcon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(50.dp)
                            .padding(start = 16.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.tonight),
                        style = TextStyle(
                            color = Color.DarkGray, fontSize = 16.sp
                        ),
                        modifier = Modifier.padding(start = 16.dp)
                    )
                    // This weighted spacer takes all the leftover row width, which pushes the
                    // temperature text to the card's right-hand end.
                    Spacer(modifier = Modifier.weight(1f))
                    // A Float is formatted by its default toString, so 12.0f shows as 12.0,
                    // followed by the degree sign, a space and the unit text.
                    Text(
                        text = "$tonightTemp° $tempUnit",
                        style = TextStyle(
                            color = Color.DarkGray, fontSize = 18.sp
                        ),
                        modifier = Modifier.padding(end = 24.dp)
                    )
                }
                // The 16dp horizontal padding keeps the separator line short of the card's rounded
                // edges.
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .background(Color.LightGray)
                        .height(0.5.dp)
                )
                // This row copies the tonight row's layout, so any spacing or size change has to
                // be made in both rows to keep them lined up.
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start

                ) {
                    Image(
                        painter = painterResource(id = tomorrowIcon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(50.dp)
                            .padding(start = 16.dp)
                    )

                    Text(
                        text = stringResource(id = R.string.tomorrow),
                        style = TextStyle(
                            color = Color.DarkGray, fontSize = 16.sp
                        ),
                        modifier = Modifier.padding(start = 16.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // This uses the same formatting as tonight's temperature, so 13.0f shows as
                    // 13.0 with the shared unit.
                    Text(
                        text = "$tomorrowTemp° $tempUnit",
                        style = TextStyle(
                            color = Color.DarkGray, fontSize = 18.sp
                        ),
                        modifier = Modifier.padding(end = 24.dp)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewScreenThree(){
    // The preview uses sample temperatures, two bundled weather icons and the Celsius unit, so the
    // layout can be checked without live data.
    ScreenThree(tonightTemp = 12.0f,
        tomorrowTemp = 13.0f,
        tonightIcon = R.drawable.ic_clear_day,
        tomorrowIcon = R.drawable.ic_cloudy_night,
        location = "",
        isCelcius = true
    )
}
