/*
 * Draws a right-aligned overlay with the location on a white label and the current time on a black
 * label beneath it. The time is read only when the composable composes, so it stays fixed until
 * something recomposes it.
 */
package com.torsatro.pakweather.weathertoday.video.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torsatro.pakweather.weathertoday.utills.DateUtils

@Composable
fun LocationDateView(modifier: Modifier = Modifier, location: String) {

    // Alignment.End right-aligns both labels inside the column, whatever their widths.
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {


        Text(
            location,
            style = TextStyle(fontSize = 16.sp),
            modifier = Modifier
                .background(color = Color.White, shape = RoundedCornerShape(6.dp))
                .padding(horizontal = 14.dp, vertical = 2.dp)
        )

        // The pattern asks for 12-hour time with an AM/PM marker.
        Text(
            DateUtils.getCurrentDate(format = "hh:mm a"),
            style = TextStyle(fontSize = 12.sp, color = Color.White),
            modifier = Modifier
                .background(color = Color.Black, shape = RoundedCornerShape(6.dp))
                .padding(horizontal = 12.dp, vertical = 2.dp)
        )


    }
}

/**
 * Design-time preview with a sample location string.
 */
@Preview
@Composable
fun PreviewLocationDateView() {
    LocationDateView(location = "Islamabad")
}
